/*
 * Represents a rotation as a float quaternion and recycles instances through a shared static pool.
 * The obtain family of static methods pops an instance from the pool under a lock on the pool
 * array and fills it by value, by copy or with the identity, allocating a new one when the pool is
 * empty; release, returnToPool and free push an instance back. Pool capacity starts at zero, so
 * until setPoolCapacity, resizePool or allocatePool is called, nothing is kept and every obtain
 * allocates. Instance methods set, copy, conjugate and multiply quaternions and build rotations
 * from an axis and angle or from three Euler angles, and many exist as several identical methods
 * under different names.
 */
package unnamed;

public final class Quaternion {
   /**
    * x, y and z hold the vector part and w holds the scalar part: setAxisAngle writes axis *
    * sin(angle/2) and cos(angle/2), and the identity is (0,0,0,1).
    */
   float x;
   float w;
   /**
    * Capacity given to the pool-sizing methods; release keeps at most poolLimit - 1 instances,
    * e.g. 3 for a capacity of 4.
    */
   static int poolLimit;
   /**
    * Count of pooled instances and top of the stack: obtain takes pool[--poolSize], and release
    * stores at pool[poolSize++].
    */
   static int poolSize = 0;
   float y;
   float z;
   // Released instances are kept here and handed out again by the obtain methods.
   static Quaternion[] pool = new Quaternion[0];

   /**
    * Hands out the most recently released instance, with the given values overwriting whatever it
    * held. The caller owns it until it releases it and must not use it afterwards.
    */
   static Quaternion obtain(float x, float y, float z, float w) {
      synchronized(pool) {
         if(poolSize == 0) {
            return new Quaternion(x, y, z, w);
         }

         pool[--poolSize].setComponents(x, y, z, w);
         return pool[poolSize];
      }
   }

   /**
    * Identity-valued counterpart of obtain; obtainUnit does the same.
    */
   public static Quaternion obtainIdentity() {
      synchronized(pool) {
         if(poolSize == 0) {
            return new Quaternion();
         }

         pool[--poolSize].setIdentity();
         return pool[poolSize];
      }
   }

   /**
    * Same steps as obtain.
    */
   static Quaternion obtainValues(float x, float y, float z, float w) {
      synchronized(pool) {
         if(poolSize == 0) {
            return new Quaternion(x, y, z, w);
         }

         pool[--poolSize].setComponents(x, y, z, w);
         return pool[poolSize];
      }
   }

   public void copyFrom(Quaternion other) {
      this.x = other.x;
      this.y = other.y;
      this.z = other.z;
      this.w = other.w;
   }

   /**
    * When the pool already holds poolLimit - 1 instances, the object is dropped instead. After
    * release, a later obtain may hand out this same object, so callers must stop using it.
    */
   public void release() {
      synchronized(pool) {
         if(poolSize < poolLimit - 1) {
            pool[poolSize++] = this;
         }

      }
   }

   public Quaternion() {
      this.setIdentity();
   }

   Quaternion(float x, float y, float z, float w) {
      this.setComponents(x, y, z, w);
   }

   void setValues(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   void setComponents(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   Quaternion(Quaternion other) {
      this.assign(other);
   }

   /**
    * The angle is in radians and the axis is used as given, so only a unit axis yields a unit
    * quaternion. For example, axis (0,1,0) at angle pi gives (0, 1, 0, cos(pi/2)), about
    * (0,1,0,0).
    */
   public void setAxisAngle(float axisX, float axisY, float axisZ, float angle) {
      float halfSin = (float)Math.sin(angle * 0.5F);
      float halfCos = (float)Math.cos(angle * 0.5F);
      this.x = axisX * halfSin;
      this.y = axisY * halfSin;
      this.z = axisZ * halfSin;
      this.w = halfCos;
   }

   /**
    * Same computation as setAxisAngle.
    */
   public void loadAxisAngle(float axisX, float axisY, float axisZ, float angle) {
      float halfSin = (float)Math.sin(angle * 0.5F);
      float halfCos = (float)Math.cos(angle * 0.5F);
      this.x = axisX * halfSin;
      this.y = axisY * halfSin;
      this.z = axisZ * halfSin;
      this.w = halfCos;
   }

   final void setIdentity() {
      this.z = 0.0F;
      this.y = 0.0F;
      this.x = 0.0F;
      this.w = 1.0F;
   }

   static {
      new Quaternion();
   }

   public void setFrom(Quaternion other) {
      this.x = other.x;
      this.y = other.y;
      this.z = other.z;
      this.w = other.w;
   }

   static Quaternion obtainCopy(Quaternion source) {
      synchronized(pool) {
         if(poolSize == 0) {
            return new Quaternion(source);
         }

         pool[--poolSize].assign(source);
         return pool[poolSize];
      }
   }

   /**
    * Replaces this with other * this, the Hamilton product with other on the left. Every term reads
    * the old fields before setComponents writes any of them. The product is not commutative, so
    * swapping the operands changes the rotation.
    */
   public final void multiply(Quaternion other) {
      // Example: with this = (0,1,0,0), j, and other = (1,0,0,0), i, only the z term survives as 1
      // * 1, so the result is (0,0,1,0), that is, i * j = k.
      this.setComponents(other.w * this.x + other.x * this.w + other.y * this.z - other.z * this.y, other.w * this.y - other.x * this.z + other.y * this.w + other.z * this.x, other.w * this.z + other.x * this.y - other.y * this.x + other.z * this.w, other.w * this.w - other.x * this.x - other.y * this.y - other.z * this.z);
   }

   public void returnToPool() {
      synchronized(pool) {
         if(poolSize < poolLimit - 1) {
            pool[poolSize++] = this;
         }

      }
   }

   @Override
   public String toString() {
      return this.x + "," + this.y + "," + this.z + "," + this.w;
   }

   /**
    * Returns a pooled copy with the vector part negated, which for a unit quaternion is the
    * inverse rotation. The source is unchanged, and the result can be released back to the pool.
    */
   static final Quaternion conjugatedOf(Quaternion source) {
      Quaternion result = obtainFromQuat(source);
      result.conjugate();
      return result;
   }

   /**
    * Returns a pooled right * left (left's rotation, then right's) and leaves both inputs unchanged.
    */
   static final Quaternion obtainProduct(Quaternion left, Quaternion right) {
      Quaternion result = obtainFromQuat(left);
      result.multiply(right);
      return result;
   }

   public String formatValues() {
      return this.x + "," + this.y + "," + this.z + "," + this.w;
   }

   public void assign(Quaternion other) {
      this.x = other.x;
      this.y = other.y;
      this.z = other.z;
      this.w = other.w;
   }

   public String formatComponents() {
      return this.x + "," + this.y + "," + this.z + "," + this.w;
   }

   /**
    * Replaces the array and zeroes poolSize, so any pooled instances are dropped. A capacity of 0
    * or 1 keeps nothing, and a negative capacity fails at the array creation with
    * NegativeArraySizeException.
    */
   public static void setPoolCapacity(int capacity) {
      poolLimit = capacity;
      pool = new Quaternion[poolLimit];
      poolSize = 0;
   }

   /**
    * Same effect as setPoolCapacity.
    */
   public static void resizePool(int capacity) {
      poolLimit = capacity;
      pool = new Quaternion[poolLimit];
      poolSize = 0;
   }

   public static Quaternion obtainUnit() {
      synchronized(pool) {
         if(poolSize == 0) {
            return new Quaternion();
         }

         pool[--poolSize].setIdentity();
         return pool[poolSize];
      }
   }

   public String formatText() {
      return this.x + "," + this.y + "," + this.z + "," + this.w;
   }

   static Quaternion obtainSnapshot(Quaternion source) {
      synchronized(pool) {
         if(poolSize == 0) {
            return new Quaternion(source);
         }

         pool[--poolSize].assign(source);
         return pool[poolSize];
      }
   }

   final void resetIdentity() {
      this.z = 0.0F;
      this.y = 0.0F;
      this.x = 0.0F;
      this.w = 1.0F;
   }

   static Quaternion obtainDuplicate(Quaternion source) {
      synchronized(pool) {
         if(poolSize == 0) {
            return new Quaternion(source);
         }

         pool[--poolSize].assign(source);
         return pool[poolSize];
      }
   }

   static Quaternion obtainReplica(Quaternion source) {
      synchronized(pool) {
         if(poolSize == 0) {
            return new Quaternion(source);
         }

         pool[--poolSize].assign(source);
         return pool[poolSize];
      }
   }

   public String formatString() {
      return this.x + "," + this.y + "," + this.z + "," + this.w;
   }

   public void free() {
      synchronized(pool) {
         if(poolSize < poolLimit - 1) {
            pool[poolSize++] = this;
         }

      }
   }

   void assignValues(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   void storeValues(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   void fillValues(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   final void conjugateSelf() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
   }

   public void replaceWith(Quaternion other) {
      this.x = other.x;
      this.y = other.y;
      this.z = other.z;
      this.w = other.w;
   }

   /**
    * Negates only x, y and z; w keeps its sign, which gives the inverse rotation for a unit
    * quaternion.
    */
   final void conjugate() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
   }

   static final Quaternion conjugateCopy(Quaternion source) {
      Quaternion result = obtainFromQuat(source);
      result.conjugate();
      return result;
   }

   /**
    * Same computation as setAxisAngle.
    */
   public void fromAxisAngle(float axisX, float axisY, float axisZ, float angle) {
      float halfSin = (float)Math.sin(angle * 0.5F);
      float halfCos = (float)Math.cos(angle * 0.5F);
      this.x = axisX * halfSin;
      this.y = axisY * halfSin;
      this.z = axisZ * halfSin;
      this.w = halfCos;
   }

   public void initAxisAngle(float axisX, float axisY, float axisZ, float angle) {
      float halfSin = (float)Math.sin(angle * 0.5F);
      float halfCos = (float)Math.cos(angle * 0.5F);
      this.x = axisX * halfSin;
      this.y = axisY * halfSin;
      this.z = axisZ * halfSin;
      this.w = halfCos;
   }

   // Rotation about Y, then about X, then about Z.
   public void rotateEuler(float yaw, float pitch, float roll) {
      // Setting the yaw first discards what this held. Because multiply computes step * this, each
      // later step is applied on the left, so the result is roll * pitch * yaw; e.g. with pitch
      // and roll both 0 it is a pure yaw about Y. The temporary step comes from the pool and goes
      // back at the end.
      this.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
      Quaternion step = obtainIdentity();
      step.setAxisAngle(1.0F, 0.0F, 0.0F, pitch);
      this.multiply(step);
      step.setAxisAngle(0.0F, 0.0F, 1.0F, roll);
      this.multiply(step);
      step.release();
   }

   public void rotateYawPitchRoll(float yaw, float pitch, float roll) {
      // Same steps as rotateEuler.
      this.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
      Quaternion step = obtainIdentity();
      step.setAxisAngle(1.0F, 0.0F, 0.0F, pitch);
      this.multiply(step);
      step.setAxisAngle(0.0F, 0.0F, 1.0F, roll);
      this.multiply(step);
      step.release();
   }

   public void rotateAngles(float yaw, float pitch, float roll) {
      // Same steps as rotateEuler.
      this.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
      Quaternion step = obtainIdentity();
      step.setAxisAngle(1.0F, 0.0F, 0.0F, pitch);
      this.multiply(step);
      step.setAxisAngle(0.0F, 0.0F, 1.0F, roll);
      this.multiply(step);
      step.release();
   }

   public void rotateFromEuler(float yaw, float pitch, float roll) {
      // Same steps as rotateEuler.
      this.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
      Quaternion step = obtainIdentity();
      step.setAxisAngle(1.0F, 0.0F, 0.0F, pitch);
      this.multiply(step);
      step.setAxisAngle(0.0F, 0.0F, 1.0F, roll);
      this.multiply(step);
      step.release();
   }

   static final Quaternion conjugateReplica(Quaternion source) {
      Quaternion result = obtainFromQuat(source);
      result.conjugate();
      return result;
   }

   final void negateVector() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
   }

   final void negateVectorPart() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
   }

   final void negateVectorComponents() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
   }

   /**
    * Same effect as setPoolCapacity.
    */
   public static void allocatePool(int capacity) {
      poolLimit = capacity;
      pool = new Quaternion[poolLimit];
      poolSize = 0;
   }

   /**
    * Copies source into a recycled instance, or into a new one through the copy constructor when
    * the pool is empty; obtainCopy, obtainSnapshot, obtainDuplicate and obtainReplica take the
    * same steps.
    */
   static Quaternion obtainFromQuat(Quaternion source) {
      synchronized(pool) {
         if(poolSize == 0) {
            return new Quaternion(source);
         }

         pool[--poolSize].assign(source);
         return pool[poolSize];
      }
   }

   static final Quaternion conjugateClone(Quaternion source) {
      Quaternion result = obtainFromQuat(source);
      result.conjugate();
      return result;
   }

   public final void multiplyInPlace(Quaternion other) {
      // Same Hamilton product as multiply: the result is other * this.
      this.setComponents(other.w * this.x + other.x * this.w + other.y * this.z - other.z * this.y, other.w * this.y - other.x * this.z + other.y * this.w + other.z * this.x, other.w * this.z + other.x * this.y - other.y * this.x + other.z * this.w, other.w * this.w - other.x * this.x - other.y * this.y - other.z * this.z);
   }

   static final Quaternion obtainMultiplied(Quaternion left, Quaternion right) {
      // Same as obtainProduct: returns a pooled right * left and leaves both inputs unchanged.
      Quaternion result = obtainFromQuat(left);
      result.multiply(right);
      return result;
   }
}
