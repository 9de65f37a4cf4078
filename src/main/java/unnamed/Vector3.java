package unnamed;

/**
 * A scene node's transform in matrix form, as the renderers take it: a 3x3 rotation (rows
 * m00..m22) and a translation (tx, ty, tz). A point p maps to R * p + t. fromMatrix fills it from a
 * Matrix (quaternion rotation and translation).
 */
public class Vector3 {
   /**
    * Starts as the identity: ones on the diagonal and a zero translation.
    */
   float m00 = 1.0F;
   float m01;
   float m02;
   float m10;
   float m11 = 1.0F;
   float m12;
   float m20;
   float m21;
   float m22 = 1.0F;
   float tx;
   float ty;
   float tz;

   public Vector3() {
   }

   /**
    * Copied field by field; copying from itself changes nothing.
    */
   public final void copyFrom(Vector3 source) {
      this.m00 = source.m00;
      this.m01 = source.m01;
      this.m02 = source.m02;
      this.m10 = source.m10;
      this.m11 = source.m11;
      this.m12 = source.m12;
      this.m20 = source.m20;
      this.m21 = source.m21;
      this.m22 = source.m22;
      this.tx = source.tx;
      this.ty = source.ty;
      this.tz = source.tz;
   }

   /**
    * Moves the transformed result by (x, y, z) in world space.
    */
   public final void translate(float x, float y, float z) {
      this.tx += x;
      this.ty += y;
      this.tz += z;
   }

   /**
    * Back to the identity: no rotation and no translation.
    */
   public final void reset() {
      this.m00 = 1.0F;
      this.m01 = 0.0F;
      this.m02 = 0.0F;
      this.m10 = 0.0F;
      this.m11 = 1.0F;
      this.m12 = 0.0F;
      this.m20 = 0.0F;
      this.m21 = 0.0F;
      this.m22 = 1.0F;
      this.tx = 0.0F;
      this.ty = 0.0F;
      this.tz = 0.0F;
   }

   /**
    * Rotates the transformed result by angle radians about the unit axis (x, y, z), after what the
    * transform already does, so the translation is rotated too.
    */
   public final void rotateAxis(float x, float y, float z, float angle) {
      // Rodrigues' formula, R = cos I + sin [axis]x + (1 - cos) axis axis^T. The axis must be unit
      // length, or the result scales as well. For example, axis z at pi/2 maps (1, 0, 0) to (0, 1,
      // 0).
      float cos = (float)Math.cos((double)angle);
      float sin = (float)Math.sin((double)angle);
      float k = 1.0F - cos;
      float r00 = cos + x * x * k;
      float r01 = x * y * k - z * sin;
      float r02 = x * z * k + y * sin;
      float r10 = y * x * k + z * sin;
      float r11 = cos + y * y * k;
      float r12 = y * z * k - x * sin;
      float r20 = z * x * k - y * sin;
      float r21 = z * y * k + x * sin;
      float r22 = cos + z * z * k;
      // Each column is copied before it is overwritten, as its old entries are still read; the
      // result is R times the old matrix.
      float a0 = this.m00;
      float a1 = this.m10;
      float a2 = this.m20;
      this.m00 = r00 * a0 + r01 * a1 + r02 * a2;
      this.m10 = r10 * a0 + r11 * a1 + r12 * a2;
      this.m20 = r20 * a0 + r21 * a1 + r22 * a2;
      a0 = this.m01;
      a1 = this.m11;
      a2 = this.m21;
      this.m01 = r00 * a0 + r01 * a1 + r02 * a2;
      this.m11 = r10 * a0 + r11 * a1 + r12 * a2;
      this.m21 = r20 * a0 + r21 * a1 + r22 * a2;
      a0 = this.m02;
      a1 = this.m12;
      a2 = this.m22;
      this.m02 = r00 * a0 + r01 * a1 + r02 * a2;
      this.m12 = r10 * a0 + r11 * a1 + r12 * a2;
      this.m22 = r20 * a0 + r21 * a1 + r22 * a2;
      // Rotating the translation too makes the rotation act after the existing transform, about
      // the origin.
      a0 = this.tx;
      a1 = this.ty;
      a2 = this.tz;
      this.tx = r00 * a0 + r01 * a1 + r02 * a2;
      this.ty = r10 * a0 + r11 * a1 + r12 * a2;
      this.tz = r20 * a0 + r21 * a1 + r22 * a2;
   }

   /**
    * Sets the transform to a rotation by angle radians about the unit axis (x, y, z), with no
    * translation.
    */
   public final void setAxisAngle(float x, float y, float z, float angle) {
      // reset first, so the old rotation and translation are both dropped.
      this.reset();
      this.rotateAxis(x, y, z, angle);
   }

   /**
    * Puts the translation at (x, y, z); the rotation is kept.
    */
   public final void setPosition(float x, float y, float z) {
      this.tx = x;
      this.ty = y;
      this.tz = z;
   }

   /**
    * The transform the camera code starts each frame with (EnumState.renderFrame: "translation
    * comes first, then yaw, pitch and roll"): back to the identity, then translated to (x, y, z),
    * so the rotations of the last frame don't add up.
    */
   public final void setTranslation(float x, float y, float z) {
      this.reset();
      this.setPosition(x, y, z);
   }

   /**
    * rotateAxis under the name the camera code uses: angle radians about the unit axis (x, y, z),
    * after what the transform already does.
    */
   public final void rotate(float x, float y, float z, float angle) {
      this.rotateAxis(x, y, z, angle);
   }

   /**
    * Rotates by x radians about the X axis, then y about the Y axis, then z about the Z axis,
    * each after what the transform already does. rotate(-x, 0, 0) undoes rotate(x, 0, 0).
    */
   public final void rotate(float x, float y, float z) {
      // A zero angle gives exactly the identity, so skipping it changes nothing.
      if (x != 0.0F) {
         this.rotateAxis(1.0F, 0.0F, 0.0F, x);
      }
      // Applied in order X, Y, Z, each after the last, so the result is Rz * Ry * Rx times the old
      // transform.
      if (y != 0.0F) {
         this.rotateAxis(0.0F, 1.0F, 0.0F, y);
      }
      if (z != 0.0F) {
         this.rotateAxis(0.0F, 0.0F, 1.0F, z);
      }
   }

   /**
    * Replaces this with this transform followed by other: the rotation becomes other's rotation
    * times this one, and the translation is moved by other.
    */
   public final void multiply(Vector3 other) {
      float a0 = this.m00;
      float a1 = this.m10;
      float a2 = this.m20;
      // Columns are copied first because each is overwritten while still being read.
      this.m00 = other.m00 * a0 + other.m01 * a1 + other.m02 * a2;
      this.m10 = other.m10 * a0 + other.m11 * a1 + other.m12 * a2;
      this.m20 = other.m20 * a0 + other.m21 * a1 + other.m22 * a2;
      a0 = this.m01;
      a1 = this.m11;
      a2 = this.m21;
      this.m01 = other.m00 * a0 + other.m01 * a1 + other.m02 * a2;
      this.m11 = other.m10 * a0 + other.m11 * a1 + other.m12 * a2;
      this.m21 = other.m20 * a0 + other.m21 * a1 + other.m22 * a2;
      a0 = this.m02;
      a1 = this.m12;
      a2 = this.m22;
      this.m02 = other.m00 * a0 + other.m01 * a1 + other.m02 * a2;
      this.m12 = other.m10 * a0 + other.m11 * a1 + other.m12 * a2;
      this.m22 = other.m20 * a0 + other.m21 * a1 + other.m22 * a2;
      a0 = this.tx;
      a1 = this.ty;
      a2 = this.tz;
      // other's translation is added after its rotation, so a point passes through this first,
      // then other.
      this.tx = other.m00 * a0 + other.m01 * a1 + other.m02 * a2 + other.tx;
      this.ty = other.m10 * a0 + other.m11 * a1 + other.m12 * a2 + other.ty;
      this.tz = other.m20 * a0 + other.m21 * a1 + other.m22 * a2 + other.tz;
   }

   /**
    * Replaces this with its inverse: the inverse of the 3x3 part, and the translation mapped back
    * through it and negated. A transform with a zero determinant is left as it is.
    */
   public final void invert() {
      // The c values form the adjugate (transposed cofactors); the inverse is c / det.
      float c00 = this.m11 * this.m22 - this.m12 * this.m21;
      float c01 = this.m02 * this.m21 - this.m01 * this.m22;
      float c02 = this.m01 * this.m12 - this.m02 * this.m11;
      float c10 = this.m12 * this.m20 - this.m10 * this.m22;
      float c11 = this.m00 * this.m22 - this.m02 * this.m20;
      float c12 = this.m02 * this.m10 - this.m00 * this.m12;
      float c20 = this.m10 * this.m21 - this.m11 * this.m20;
      float c21 = this.m01 * this.m20 - this.m00 * this.m21;
      float c22 = this.m00 * this.m11 - this.m01 * this.m10;
      // Determinant expanded along the first row; it is 1 for a pure rotation.
      float det = this.m00 * c00 + this.m01 * c10 + this.m02 * c20;
      // Only an exact zero is caught; a nearly singular matrix still inverts, with very large
      // entries.
      if (det == 0.0F) {
         return;
      }
      float scale = 1.0F / det;
      this.m00 = c00 * scale;
      this.m01 = c01 * scale;
      this.m02 = c02 * scale;
      this.m10 = c10 * scale;
      this.m11 = c11 * scale;
      this.m12 = c12 * scale;
      this.m20 = c20 * scale;
      this.m21 = c21 * scale;
      this.m22 = c22 * scale;
      float x = this.tx;
      float y = this.ty;
      float z = this.tz;
      // Uses the inverted rotation: t' = -(R^-1 t). For example, identity rotation with t = (1, 2,
      // 3) gives (-1, -2, -3).
      this.tx = -(this.m00 * x + this.m01 * y + this.m02 * z);
      this.ty = -(this.m10 * x + this.m11 * y + this.m12 * z);
      this.tz = -(this.m20 * x + this.m21 * y + this.m22 * z);
   }

   /**
    * Unit quaternion to rotation matrix; a quaternion that is not unit length also scales. For
    * example, q = (0, 0, sqrt(1/2), sqrt(1/2)) gives m01 = -1 and m10 = 1, a quarter turn about z.
    */
   public final void fromMatrix(Matrix matrix) {
      Quaternion q = matrix.rotation;
      float xx = q.x * q.x;
      float yy = q.y * q.y;
      float zz = q.z * q.z;
      float xy = q.x * q.y;
      float xz = q.x * q.z;
      float yz = q.y * q.z;
      float wx = q.w * q.x;
      float wy = q.w * q.y;
      float wz = q.w * q.z;
      this.m00 = 1.0F - 2.0F * (yy + zz);
      this.m01 = 2.0F * (xy - wz);
      this.m02 = 2.0F * (xz + wy);
      this.m10 = 2.0F * (xy + wz);
      this.m11 = 1.0F - 2.0F * (xx + zz);
      this.m12 = 2.0F * (yz - wx);
      this.m20 = 2.0F * (xz - wy);
      this.m21 = 2.0F * (yz + wx);
      this.m22 = 1.0F - 2.0F * (xx + yy);
      this.tx = matrix.translation.x;
      this.ty = matrix.translation.y;
      this.tz = matrix.translation.z;
   }
}
