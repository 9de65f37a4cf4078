/*
 * Forms a transform hierarchy. Each node keeps a local Matrix plus a world matrix, its inverse and
 * a Vector3 derived from the world matrix, and each of the three is cached behind a dirty flag.
 * Children form a singly linked list through firstChild and nextSibling. Every mutator edits
 * localTransform, flags this node with markAllDirty, then calls markDirty on firstChild, which
 * recurses into each child's children and later siblings so the whole subtree recomputes on its
 * next read. Several names share one body, such as getWorldTransform, getWorldMatrix and
 * getWorldMatrixCopy.
 */
package unnamed;

public class SceneNode {
   Matrix localTransform;
   /**
    * A cache of localTransform combined with the parent's world matrix; it is valid only while
    * worldDirty is false.
    */
   Matrix worldTransform;
   boolean worldDirty;
   /**
    * A cache of the inverse of the world matrix, guarded by inverseDirty.
    */
   Matrix inverseTransform;
   boolean inverseDirty;
   /**
    * Filled from the world matrix by Vector3.fromMatrix and guarded by colorDirty.
    */
   Vector3 color;
   boolean colorDirty;
   SceneNode parent;
   SceneNode firstChild;
   SceneNode nextSibling;
   
   final void setLocalTransform(Matrix transform) {
      this.localTransform.set(transform);
      this.markAllDirty();
      if (this.firstChild != null) {
         // Calling markDirty on the first child also walks its nextSibling chain, so this one call
         // flags every child and their descendants.
         this.firstChild.markDirty();
      }
   }
   
   /**
    * Removes this node from its parent's child list by scanning from parent.firstChild. Its own
    * children then move to the parent with unchanged placement. For example, if the parent P has
    * children [A, this, B] and this node has [C, D], P ends with [C, D, A, B].
    */
   public final void detach() {
      if (this.parent != null) {
         SceneNode sibling = this.parent.firstChild;
         if (sibling == this) {
            this.parent.firstChild = this.nextSibling;
         } else {
            while (sibling.nextSibling != this) {
               sibling = sibling.nextSibling;
            }
   
            sibling.nextSibling = this.nextSibling;
         }
      }
   
      // The subtree's cached world matrices included this node's transform, so they must all be
      // flagged before the children are moved.
      this.markAllDirty();
      if (this.firstChild != null) {
         this.firstChild.markDirty();
         // Reparent the children to this node's parent, keeping their placement
         SceneNode child = this.firstChild;
         do {
            // The world matrix is built as local multiplied by the parent's world. Folding this
            // node's local into each child keeps the child's world matrix the same after it skips
            // a level.
            child.localTransform.multiply(this.localTransform);
            child.parent = this.parent;
            if (child.nextSibling == null) {
               // The last child is linked to the parent's old first child, and then this node's
               // first child becomes the parent's head, which splices the whole list in at the
               // front.
               child.nextSibling = this.parent.firstChild;
               this.parent.firstChild = this.firstChild;
               break;
            }
   
            child = child.nextSibling;
         } while (true);
      }
   
      // The links are cleared last because the steps above read them; the node ends as a
      // standalone root.
      this.parent = null;
      this.nextSibling = null;
      this.firstChild = null;
   }
   
   public final Matrix getWorldTransform() {
      // The flag is cleared before recomputing. The parent's getWorldTransform recurses up to the
      // root, refreshing each stale ancestor on the way.
      if (this.worldDirty) {
         this.worldDirty = false;
         if (this.parent != null) {
            this.worldTransform.set(this.localTransform);
            this.worldTransform.multiply(this.parent.getWorldTransform());
         } else {
            this.worldTransform.set(this.localTransform);
         }
      }
   
      return this.worldTransform;
   }
   
   /**
    * Refreshes the cached inverse of the world transform and returns it.
    */
   final Matrix getInverseTransform() {
      if (this.inverseDirty) {
         this.inverseDirty = false;
         // Goes through getWorldTransform, so a stale world matrix is refreshed before it is
         // inverted.
         this.inverseTransform.set(this.getWorldTransform());
         this.inverseTransform.invert();
      }
   
      return this.inverseTransform;
   }
   
   final Vector3 getColor() {
      if (this.colorDirty) {
         this.colorDirty = false;
         this.color.fromMatrix(this.getWorldTransform());
      }
   
      return this.color;
   }
   
   SceneNode() {
      try {
         this.localTransform = new Matrix();
         this.worldTransform = new Matrix();
         // All flags start true, so the first getter call computes its value from the freshly made
         // matrices.
         this.worldDirty = true;
         this.inverseTransform = new Matrix();
         this.inverseDirty = true;
         new BufferBank();
         new BufferBank();
         this.color = new Vector3();
         this.colorDirty = true;
         this.parent = null;
         this.firstChild = null;
         this.nextSibling = null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qo.<init>(" + ')');
      }
   }
   
   public final void rotate(Quaternion rotation) {
      // Composes the rotation part of the local matrix only; the translation is untouched.
      this.localTransform.rotation.multiply(rotation);
      this.markAllDirty();
      if (this.firstChild != null) {
         this.firstChild.markDirty();
      }
   }
   
   public final void translate(Location offset) {
      this.localTransform.translation.add(offset);
      this.markAllDirty();
      if (this.firstChild != null) {
         this.firstChild.markDirty();
      }
   }
   
   public final void translateBy(float x, float y, float z) {
      // Offsets the local translation in place by (x, y, z).
      this.localTransform.translation.offset(x, y, z);
      this.markAllDirty();
      if (this.firstChild != null) {
         this.firstChild.markDirty();
      }
   }
   
   /**
    * Takes a desired world transform. Under a parent it sets local to the transform multiplied by
    * the parent's inverse, so getWorldTransform gives the transform back. A root node uses the
    * transform as its local directly.
    */
   final void setParentRelative(Matrix transform) {
      if (this.parent != null) {
         Matrix relative = new Matrix(transform);
         relative.multiply(this.parent.getInverseTransform());
         this.applyLocal(relative);
      } else {
         this.applyLocal(transform);
      }
   }
   
   /**
    * Flags this node, then recurses into the first child and the next sibling. Calling it on a
    * first child therefore covers the whole subtree below the parent.
    */
   final void markDirty() {
      this.markAllDirty();
      if (this.firstChild != null) {
         this.firstChild.markDirty();
      }
   
      if (this.nextSibling != null) {
         this.nextSibling.markDirty();
      }
   }
   
   /**
    * Same steps as markDirty.
    */
   final void markDirtyChain() {
      this.markAllDirty();
      if (this.firstChild != null) {
         this.firstChild.markDirty();
      }
   
      if (this.nextSibling != null) {
         this.nextSibling.markDirty();
      }
   }
   
   /**
    * Offsets the translation exactly as translateBy does; no scale is applied.
    */
   public final void scaleBy(float x, float y, float z) {
      this.localTransform.translation.offset(x, y, z);
      this.markAllDirty();
      if (this.firstChild != null) {
         this.firstChild.markDirty();
      }
   }
   
   /**
    * Returns the live local matrix. Editing it directly sets no dirty flags, so the cached world,
    * inverse and color values stay stale until a mutator or markDirty runs.
    */
   public final Matrix getLocal() {
      return this.localTransform;
   }
   
   public final void scale(Location offset) {
      // Adds the offset to the translation, the same as translate and setOffset.
      this.localTransform.translation.add(offset);
      this.markAllDirty();
      if (this.firstChild != null) {
         this.firstChild.markDirty();
      }
   }
   
   public final Matrix getWorldMatrix() {
      if (this.worldDirty) {
         this.worldDirty = false;
         if (this.parent != null) {
            this.worldTransform.set(this.localTransform);
            this.worldTransform.multiply(this.parent.getWorldTransform());
         } else {
            this.worldTransform.set(this.localTransform);
         }
      }
   
      return this.worldTransform;
   }
   
   final Matrix getInverseMatrix() {
      if (this.inverseDirty) {
         this.inverseDirty = false;
         this.inverseTransform.set(this.getWorldTransform());
         this.inverseTransform.invert();
      }
   
      return this.inverseTransform;
   }
   
   /**
    * Returns the cached instance itself, the same as getInverseMatrix.
    */
   final Matrix getInverseCopy() {
      if (this.inverseDirty) {
         this.inverseDirty = false;
         this.inverseTransform.set(this.getWorldTransform());
         this.inverseTransform.invert();
      }
   
      return this.inverseTransform;
   }
   
   final Vector3 getColorCopy() {
      if (this.colorDirty) {
         this.colorDirty = false;
         this.color.fromMatrix(this.getWorldTransform());
      }
   
      return this.color;
   }
   
   final Vector3 getColorTable() {
      if (this.colorDirty) {
         this.colorDirty = false;
         this.color.fromMatrix(this.getWorldTransform());
      }
   
      return this.color;
   }
   
   /**
    * Replaces the local matrix with the contents of transform; the subtree below is then flagged
    * for recomputation.
    */
   final void applyLocal(Matrix transform) {
      this.localTransform.set(transform);
      this.markAllDirty();
      if (this.firstChild != null) {
         this.firstChild.markDirty();
      }
   }
   
   final void applyLocalCopy(Matrix transform) {
      this.localTransform.set(transform);
      this.markAllDirty();
      if (this.firstChild != null) {
         this.firstChild.markDirty();
      }
   }
   
   final void markDirtyTree() {
      this.markAllDirty();
      if (this.firstChild != null) {
         this.firstChild.markDirty();
      }
   
      if (this.nextSibling != null) {
         this.nextSibling.markDirty();
      }
   }
   
   final void setRelativeTransform(Matrix transform) {
      if (this.parent != null) {
         Matrix relative = new Matrix(transform);
         relative.multiply(this.parent.getInverseTransform());
         this.applyLocal(relative);
      } else {
         this.applyLocal(transform);
      }
   }
   
   final void setRelativeMatrix(Matrix transform) {
      if (this.parent != null) {
         Matrix relative = new Matrix(transform);
         relative.multiply(this.parent.getInverseTransform());
         this.applyLocal(relative);
      } else {
         this.applyLocal(transform);
      }
   }
   
   public final void setOffset(Location offset) {
      this.localTransform.translation.add(offset);
      this.markAllDirty();
      if (this.firstChild != null) {
         this.firstChild.markDirty();
      }
   }
   
   /**
    * Returns the same live matrix as getLocal.
    */
   public final Matrix getLocalCopy() {
      return this.localTransform;
   }
   
   /**
    * Flags this node only; callers propagate to children themselves through markDirty on
    * firstChild.
    */
   final void markAllDirty() {
      this.worldDirty = true;
      this.inverseDirty = true;
      this.colorDirty = true;
   }
   
   public final void rotateAbout(Quaternion rotation) {
      this.localTransform.rotation.multiply(rotation);
      this.markAllDirty();
      if (this.firstChild != null) {
         this.firstChild.markDirty();
      }
   }
   
   /**
    * Same steps as detach: it unlinks the node, moves its children up to the parent and clears its
    * links.
    */
   public final void unlink() {
      if (this.parent != null) {
         SceneNode sibling = this.parent.firstChild;
         if (sibling == this) {
            this.parent.firstChild = this.nextSibling;
         } else {
            while (sibling.nextSibling != this) {
               sibling = sibling.nextSibling;
            }
   
            sibling.nextSibling = this.nextSibling;
         }
      }
   
      this.markAllDirty();
      if (this.firstChild != null) {
         this.firstChild.markDirty();
         SceneNode child = this.firstChild;
         do {
            child.localTransform.multiply(this.localTransform);
            child.parent = this.parent;
            if (child.nextSibling == null) {
               child.nextSibling = this.parent.firstChild;
               this.parent.firstChild = this.firstChild;
               break;
            }
   
            child = child.nextSibling;
         } while (true);
      }
   
      this.parent = null;
      this.nextSibling = null;
      this.firstChild = null;
   }
   
   /**
    * Returns the cached instance itself, the same as getWorldTransform.
    */
   public final Matrix getWorldMatrixCopy() {
      if (this.worldDirty) {
         this.worldDirty = false;
         if (this.parent != null) {
            this.worldTransform.set(this.localTransform);
            this.worldTransform.multiply(this.parent.getWorldTransform());
         } else {
            this.worldTransform.set(this.localTransform);
         }
      }
   
      return this.worldTransform;
   }
}
