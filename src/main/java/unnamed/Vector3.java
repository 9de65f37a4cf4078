package unnamed;

/**
 * A scene node's transform in matrix form, as the renderers take it: a 3x3 rotation (rows
 * m00..m22) and a translation (tx, ty, tz). A point p maps to R * p + t. fromMatrix fills it from a
 * Matrix (quaternion rotation and translation).
 */
public class Vector3 {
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
