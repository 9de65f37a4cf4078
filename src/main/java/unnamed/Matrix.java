package unnamed;

/**
 * Rigid transform of a scene node: a rotation followed by a translation. A point p maps to
 * rotation * p + translation. origin, position, location and loc are the same Location object as
 * translation (the callers read it under those names); the fields are never reassigned, only their
 * values.
 */
public class Matrix {
   final Quaternion rotation;
   final Location translation;
   final Location origin;
   final Location position;
   final Location location;
   final Location loc;

   public Matrix() {
      this.rotation = new Quaternion();
      this.translation = new Location();
      // All four aliases share the translation object, so a write through any of them moves the
      // transform. That is why set copies the values instead of replacing the object.
      this.origin = this.translation;
      this.position = this.translation;
      this.location = this.translation;
      this.loc = this.translation;
   }

   public Matrix(Matrix source) {
      this();
      this.set(source);
   }

   public final void set(Matrix source) {
      this.rotation.setFrom(source.rotation);
      // Copies components, not the reference, so the aliases keep pointing at this matrix's own
      // translation.
      this.translation.x = source.translation.x;
      this.translation.y = source.translation.y;
      this.translation.z = source.translation.z;
   }

   /**
    * Replaces this with this transform followed by other: the rotation becomes other.rotation *
    * rotation and the translation is rotated by other and offset by other's translation.
    */
   public final void multiply(Matrix other) {
      // The offset is added only after rotating. For example, translation (1,0,0), other rotating
      // 90 degrees about z and other translation (0,0,5) gives (0,1,5).
      this.rotation.multiply(other.rotation);
      rotate(this.translation, other.rotation);
      this.translation.x += other.translation.x;
      this.translation.y += other.translation.y;
      this.translation.z += other.translation.z;
   }

   /**
    * Replaces this with its inverse: the conjugate rotation, and the translation rotated back and
    * negated. Assumes a unit rotation.
    */
   public final void invert() {
      // Conjugate first, so the translation is rotated by the inverse rotation. For example, 90
      // degrees about z with translation (0,1,0) inverts to translation (-1,0,0).
      this.rotation.conjugate();
      rotate(this.translation, this.rotation);
      this.translation.x = -this.translation.x;
      this.translation.y = -this.translation.y;
      this.translation.z = -this.translation.z;
   }

   /**
    * Rotates v in place by the unit quaternion q (q * v * conjugate(q)).
    */
   static void rotate(Location v, Quaternion q) {
      // t = 2 * cross(q.xyz, v), then v' = v + w*t + cross(q.xyz, t); the result is only a
      // rotation for a unit q.
      float tx = 2.0F * (q.y * v.z - q.z * v.y);
      float ty = 2.0F * (q.z * v.x - q.x * v.z);
      float tz = 2.0F * (q.x * v.y - q.y * v.x);
      float x = v.x + q.w * tx + (q.y * tz - q.z * ty);
      float y = v.y + q.w * ty + (q.z * tx - q.x * tz);
      v.z = v.z + q.w * tz + (q.x * ty - q.y * tx);
      v.x = x;
      v.y = y;
   }
}
