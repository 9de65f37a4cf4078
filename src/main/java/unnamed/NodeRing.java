/*
 * Keeps AudioSource nodes in a circular doubly linked ring whose sentinel links to itself when the
 * ring is empty, and also holds two static helpers: one runs a script op and one draws a filled
 * ring into pixel rows. Nodes are inserted next to the sentinel on either side and removed through
 * unlinkChecked. Every read and removal starts at sentinel.prev, apart from the starters that
 * begin at sentinel.next. A starter also sets cursor, and stepForward then walks prev links until
 * it comes back to the sentinel. Many methods repeat one another, differing only in name or in an
 * extra guard argument.
 */
package unnamed;

// Circular doubly linked list built around a sentinel node.
public class NodeRing {

   /**
    * Walk position shared by every starter and by stepForward. It is set to the neighbour of the
    * node just returned and cleared to null when the ring is empty or the walk reaches the
    * sentinel. stepForward dereferences it without a null check, so a starter must run first.
    */
   AudioSource cursor;
   /**
    * Holds no data of its own and marks both ends of the ring. An empty ring is one whose
    * sentinel.prev points back to the sentinel, which is the test every method here uses, so
    * removals must leave both links consistent.
    */
   public AudioSource sentinel;

   /**
    * Starts a walk at sentinel.prev, the node the removal methods also take first; for a ring
    * filled only by addLast that is the oldest node. Returns null and clears cursor when the ring
    * is empty.
    */
   public AudioSource nextNode() {
      AudioSource result = this.sentinel.prev;
      if(result == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = result.prev;
         return result;
      }
   }

   /**
    * Removes nodes one at a time from the sentinel.prev side. The loop ends only once
    * unlinkChecked has taken each node out and sentinel.prev is the sentinel again. Any
    * RuntimeException is rethrown through ExceptionWrapper.wrapException with a tag naming the
    * method, as in the other wrapped methods.
    */
   public void clearAll(byte guard) {
      try {
         while(true) {
            AudioSource src = this.sentinel.prev;
            if (src == this.sentinel) {
               if (guard != 0) {
                  throw new IllegalStateException();
               }

               this.cursor = null;
               return;
            }

            src.unlinkChecked(-885011308);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sx.h(" + ')');
      }
   }

   /**
    * Inserts src between the sentinel and sentinel.next. Example: from an empty ring S, addLast(A)
    * then addLast(B) gives S.next = B, B.next = A, A.next = S and S.prev = A, so nextNode and
    * removeFirstNode return A before B, giving first-in-first-out order.
    */
   public void addLast(AudioSource src) {
      // A non-null next marks src as linked somewhere, so it is unlinked first; otherwise it would
      // sit in two places and its old neighbours would keep pointing at it.
      if(src.next != null) {
         src.unlinkChecked(-885011308);
      }

      // src's own links are set before its neighbours are patched through them, so the two writes
      // below reach the right nodes; doing the patching first would touch the wrong neighbours.
      src.next = this.sentinel.next;
      src.prev = this.sentinel;
      src.next.prev = src;
      src.prev.next = src;
   }

   /**
    * Inserts src between sentinel.prev and the sentinel, the side that reads and removals start
    * from. Example: adding C this way to the ring S, B, A above gives C.prev = A, A.next = C and
    * S.prev = C, so C comes out next, ahead of A.
    */
   public void addFirst(AudioSource src, int n) {
      try {
         if(null != src.next) {
            if(n != 547067408) {
               while(true) {
                  ;
               }
            }

            src.unlinkChecked(-885011308);
         }

         src.next = this.sentinel;
         src.prev = this.sentinel.prev;
         src.next.prev = src;
         src.prev.next = src;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sx.r(" + ')');
      }
   }

   /**
    * Takes the node at sentinel.prev out of the ring and returns it, or returns null when the ring
    * is empty; cursor is not touched.
    */
   public AudioSource removeFirstNode(int guard) {
      try {
         AudioSource result = this.sentinel.prev;
         if (this.sentinel == result) {
            return null;
         } else {
            result.unlinkChecked(-885011308);
            return result;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sx.o(" + ')');
      }
   }

   /**
    * Same walk start as nextNode, with an extra argument that is checked only when the ring is
    * empty.
    */
   public AudioSource nextAndAdvance(int n) {
      try {
         AudioSource result = this.sentinel.prev;
         if (result == this.sentinel) {
            if(n == 1289878807) {
               while(true) {
                  ;
               }
            }

            this.cursor = null;
            return null;
         } else {
            this.cursor = result.prev;
            return result;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sx.v(" + ')');
      }
   }

   /**
    * Starts a walk from the other end: returns sentinel.next and sets cursor to that node's next
    * neighbour. On an empty ring it returns null only when n is above the threshold tested below;
    * otherwise it throws.
    */
   public AudioSource previousAndAdvance(int n) {
      try {
         AudioSource node = this.sentinel.next;
         if (node == this.sentinel) {
            if(n > 1587100609) {
               this.cursor = null;
               return null;
            } else {
               throw new IllegalStateException();
            }
         } else {
            this.cursor = node.next;
            return node;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sx.a(" + ')');
      }
   }

   /**
    * Same start from sentinel.next as previousAndAdvance, without the extra argument. Here cursor
    * is set along next links, while stepForward follows prev links.
    */
   public AudioSource prevNode() {
      AudioSource e = this.sentinel.next;
      if(e == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = e.next;
         return e;
      }
   }

   /**
    * Returns the cursor node and moves cursor to its prev neighbour; when cursor reaches the
    * sentinel the walk ends with null and cursor cleared. Example: with S.prev = A and A.prev = B,
    * nextNode returns A, then stepForward returns B, then null.
    */
   public AudioSource stepForward() {
      AudioSource e = this.cursor;
      if(e == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = e.prev;
         return e;
      }
   }

   /**
    * Identical to nextNode.
    */
   public AudioSource cursorNext() {
      AudioSource result = this.sentinel.prev;
      if(result == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = result.prev;
         return result;
      }
   }

   /**
    * Empties the ring exactly as clearAll does, without the guard argument or the exception
    * wrapping; removeAllNodes, emptyList and resetList below do the same.
    */
   public void clearNodes() {
      while(true) {
         AudioSource src = this.sentinel.prev;
         if(src == this.sentinel) {
            this.cursor = null;
            return;
         }

         src.unlinkChecked(-885011308);
      }
   }

   public void removeAllNodes() {
      while(true) {
         AudioSource src = this.sentinel.prev;
         if(src == this.sentinel) {
            this.cursor = null;
            return;
         }

         src.unlinkChecked(-885011308);
      }
   }

   public void emptyList() {
      while(true) {
         AudioSource src = this.sentinel.prev;
         if(src == this.sentinel) {
            this.cursor = null;
            return;
         }

         src.unlinkChecked(-885011308);
      }
   }

   /**
    * Tests only the sentinel's prev link, which is enough while links stay consistent. On an empty
    * ring, arg must equal the value checked below or the call throws.
    */
   public boolean isEmpty(int arg) {
      try {
         boolean empty;
         if(this.sentinel == this.sentinel.prev) {
            if(arg != 16711680) {
               throw new IllegalStateException();
            }

            empty = true;
         } else {
            empty = false;
         }

         return empty;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sx.n(" + ')');
      }
   }

   /**
    * Same insertion as addFirst, next to sentinel.prev, without the extra argument; insertFirst
    * below is identical.
    */
   public void prependNode(AudioSource src) {
      if(null != src.next) {
         src.unlinkChecked(-885011308);
      }

      src.next = this.sentinel;
      src.prev = this.sentinel.prev;
      src.next.prev = src;
      src.prev.next = src;
   }

   public void insertFirst(AudioSource src) {
      if(null != src.next) {
         src.unlinkChecked(-885011308);
      }

      src.next = this.sentinel;
      src.prev = this.sentinel.prev;
      src.next.prev = src;
      src.prev.next = src;
   }

   /**
    * Same removal as removeFirstNode without the wrapping; pollNext below is identical.
    */
   public AudioSource removeHead() {
      AudioSource e = this.sentinel.prev;
      if(this.sentinel == e) {
         return null;
      } else {
         e.unlinkChecked(-885011308);
         return e;
      }
   }

   /**
    * The sentinel is an ordinary AudioSource linked to itself on both sides. This makes the ring
    * empty from the start and lets the insert methods patch neighbours without null checks.
    */
   public NodeRing() {
      try {
         this.sentinel = new AudioSource();
         this.sentinel.prev = this.sentinel;
         this.sentinel.next = this.sentinel;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sx.<init>(" + ')');
      }
   }

   /**
    * Identical to nextNode, as is peekNextNode below.
    */
   public AudioSource getNextNode() {
      AudioSource src = this.sentinel.prev;
      if(src == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = src.prev;
         return src;
      }
   }

   public AudioSource peekNextNode() {
      AudioSource e = this.sentinel.prev;
      if(e == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = e.prev;
         return e;
      }
   }

   public void resetList() {
      while(true) {
         AudioSource src = this.sentinel.prev;
         if(src == this.sentinel) {
            this.cursor = null;
            return;
         }

         src.unlinkChecked(-885011308);
      }
   }

   /**
    * Same step as stepForward, except that on reaching the sentinel it throws when guard is 1 or
    * more instead of ending the walk.
    */
   public AudioSource stepForwardChecked(byte guard) {
      try {
         AudioSource e = this.cursor;
         if(e == this.sentinel) {
            if(guard >= 1) {
               throw new IllegalStateException();
            } else {
               this.cursor = null;
               return null;
            }
         } else {
            this.cursor = e.prev;
            return e;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "sx.s(" + ')');
      }
   }

   /**
    * Identical to prevNode.
    */
   public AudioSource getPrevNode() {
      AudioSource e = this.sentinel.next;
      if(e == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = e.next;
         return e;
      }
   }

   public AudioSource pollNext() {
      AudioSource e = this.sentinel.prev;
      if(this.sentinel == e) {
         return null;
      } else {
         e.unlinkChecked(-885011308);
         return e;
      }
   }

   /**
    * Same insertion as addLast, on the sentinel's next side, with an extra argument that is
    * checked only when src is already linked.
    */
   public void appendNode(AudioSource src, int n) {
      try {
         if (src.next != null) {
            if(n == 1939849601) {
               while(true) {
                  ;
               }
            }

            src.unlinkChecked(-885011308);
         }

         src.next = this.sentinel.next;
         src.prev = this.sentinel;
         src.next.prev = src;
         src.prev.next = src;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sx.e(" + ')');
      }
   }

   /**
    * Reads one id from state.intStack, with the stack pointer field updated inside the index
    * expression before the read. The id is passed to ArrayUtils.executeScriptOp together with
    * Codec.getEntry for that id and the scriptTable element picked by its upper 16 bits. Example:
    * id 0x00030005 selects scriptTable[3], while a negative id gives a negative index and throws,
    * which the catch rethrows wrapped.
    */
   static final void runOpcode(ScriptState state, byte guard) {
      try {
         int oid = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         ArrayUtils.executeScriptOp(Codec.getEntry(oid, -1600741395), Tables2.scriptTable[oid >> 16], state, -1807673037);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sx.gw(" + ')');
      }
   }

   // Fills a disc row by row with midpoint circle stepping: the inner disc of radius
   // (radius - thickness) takes innerColor, the ring around it outerColor.
   static final void drawRasterSpan(int centerX, int centerY, int radius, int innerColor, int outerColor, int thickness, int guard) {
      try {
         // Runs before any offsets entry is written, because the stepping loop below stores
         // inner-circle widths there and reads them back for later rows.
         CircleBuffer.prepare(radius, (byte) 5);
         int rowOffset = 0;
         int innerRadius = radius - thickness;
         // A thickness larger than the radius would make the inner radius negative, so it is
         // clamped to 0. Example: radius 10 with thickness 15 gives innerRadius 0, and then no row
         // in the loop takes innerColor.
         if (innerRadius < 0) {
            if (guard >= 1348424045) {
               throw new IllegalStateException();
            }

            innerRadius = 0;
         }

         // Two midpoint trackers run side by side: outerX/outerError for the full radius and
         // innerX/innerError for the inner radius. Each step value grows 1, 3, 5, ..., so adding
         // it adds 2*rowOffset+1 to the error, and x steps in once the error turns non-negative.
         int outerX = radius;
         int outerError = -radius;
         int innerX = innerRadius;
         int innerError = -innerRadius;
         int outerStep = -1;
         int innerStep = -1;
         // The centre row is drawn once before the loop, split at the clamped inner edges into
         // outer, inner and outer spans; the loop itself only draws rows at an offset of 1 or
         // more.
         if (centerY >= DefaultMetrics.clipTop * -1173741243) {
            if (guard >= 1348424045) {
               throw new IllegalStateException();
            }

            if (centerY <= 2083002123 * DefaultMetrics.clipBottom) {
               if (guard >= 1348424045) {
                  while (true) {
                     ;
                  }
               }

               int[] row = DefaultMetrics.rows[centerY];
               int outerLeft = EntryQueue.clamp(centerX - radius, DefaultMetrics.clipLeft * 334973857, DefaultMetrics.clipRight * -1314184171, -1361496796);
               int outerRight = EntryQueue.clamp(radius + centerX, 334973857 * DefaultMetrics.clipLeft, DefaultMetrics.clipRight * -1314184171, -1442818149);
               int innerLeft = EntryQueue.clamp(centerX - innerRadius, 334973857 * DefaultMetrics.clipLeft, DefaultMetrics.clipRight * -1314184171, -969757801);
               int innerRight = EntryQueue.clamp(centerX + innerRadius, 334973857 * DefaultMetrics.clipLeft, DefaultMetrics.clipRight * -1314184171, -1875048135);
               ArrayFiller.fillSpan(row, outerLeft, innerLeft, outerColor, (byte) -3);
               ArrayFiller.fillSpan(row, innerLeft, innerRight, innerColor, (byte) -42);
               ArrayFiller.fillSpan(row, innerRight, outerRight, outerColor, (byte) -71);
            }
         }

         // Runs while the outer x is still beyond the row offset. Each pass fills the row pair at
         // plus and minus rowOffset, and when outerX steps in, also the pair at plus and minus
         // outerX. Example for radius 3: the first pass leaves error -2 and fills rows centerY±1
         // with half-width 3; the second pass takes the error to 1, so outerX drops to 2 and the
         // error to -3.
         while (outerX > rowOffset) {
            if (guard >= 1348424045) {
               return;
            }

            outerStep += 2;
            innerStep += 2;
            outerError += outerStep;
            innerError += innerStep;
            // The inner tracker moves in step with the outer one but steps in only while innerX is
            // at least 1, so a zero inner radius never writes offsets.
            if (innerError >= 0) {
               if (guard >= 1348424045) {
                  while (true) {
                     ;
                  }
               }

               if (innerX >= 1) {
                  if (guard >= 1348424045) {
                     return;
                  }

                  // Stores, for each inner x, the last row offset at which the inner circle was
                  // still that wide, before it steps in. offsets is shared and must hold
                  // radius + 1 entries, since indices reach innerRadius, which can be radius.
                  CircleBuffer.offsets[innerX] = rowOffset;
                  --innerX;
                  innerError -= innerX << 1;
               }
            }

            // Incremented before the outer test, so the swapped rows below use the new offset as
            // their half-width.
            ++rowOffset;
            // When the outer circle steps in, the rows at distance outerX get half-width
            // rowOffset; these are the steep rows that the rowOffset pairs below never reach.
            if (outerError >= 0) {
               --outerX;
               outerError -= outerX << 1;
               int top = centerY - outerX;
               int bottom = centerY + outerX;
               if (bottom >= -1173741243 * DefaultMetrics.clipTop) {
                  if (guard >= 1348424045) {
                     return;
                  }

                  if (top <= DefaultMetrics.clipBottom * 2083002123) {
                     if (guard >= 1348424045) {
                        return;
                     }

                     // At or beyond the inner radius, the row misses the inner disc and is drawn
                     // as one outerColor span. Otherwise it crosses the inner disc and takes its
                     // inner half-width from offsets[outerX].
                     if (outerX >= innerRadius) {
                        if (guard >= 1348424045) {
                           return;
                        }

                        int right = EntryQueue.clamp(rowOffset + centerX, DefaultMetrics.clipLeft * 334973857, -1314184171 * DefaultMetrics.clipRight, -1423844776);
                        int left = EntryQueue.clamp(centerX - rowOffset, 334973857 * DefaultMetrics.clipLeft, DefaultMetrics.clipRight * -1314184171, -567100076);
                        if (bottom <= DefaultMetrics.clipBottom * 2083002123) {
                           if (guard >= 1348424045) {
                              return;
                           }

                           ArrayFiller.fillSpan(DefaultMetrics.rows[bottom], left, right, outerColor, (byte) -67);
                        }

                        if (top >= -1173741243 * DefaultMetrics.clipTop) {
                           if (guard >= 1348424045) {
                              throw new IllegalStateException();
                           }

                           ArrayFiller.fillSpan(DefaultMetrics.rows[top], left, right, outerColor, (byte) -47);
                        }
                     } else {
                        int innerSpan = CircleBuffer.offsets[outerX];
                        int right = EntryQueue.clamp(centerX + rowOffset, DefaultMetrics.clipLeft * 334973857, -1314184171 * DefaultMetrics.clipRight, -360189860);
                        int left = EntryQueue.clamp(centerX - rowOffset, DefaultMetrics.clipLeft * 334973857, DefaultMetrics.clipRight * -1314184171, -315216992);
                        int innerRight = EntryQueue.clamp(innerSpan + centerX, 334973857 * DefaultMetrics.clipLeft, -1314184171 * DefaultMetrics.clipRight, -347301616);
                        int innerLeft = EntryQueue.clamp(centerX - innerSpan, DefaultMetrics.clipLeft * 334973857, -1314184171 * DefaultMetrics.clipRight, -2039383786);
                        if (bottom <= DefaultMetrics.clipBottom * 2083002123) {
                           if (guard >= 1348424045) {
                              while (true) {
                                 ;
                              }
                           }

                           int[] row = DefaultMetrics.rows[bottom];
                           ArrayFiller.fillSpan(row, left, innerLeft, outerColor, (byte) -18);
                           ArrayFiller.fillSpan(row, innerLeft, innerRight, innerColor, (byte) -12);
                           ArrayFiller.fillSpan(row, innerRight, right, outerColor, (byte) -73);
                        }

                        if (top >= DefaultMetrics.clipTop * -1173741243) {
                           if (guard >= 1348424045) {
                              return;
                           }

                           int[] row = DefaultMetrics.rows[top];
                           ArrayFiller.fillSpan(row, left, innerLeft, outerColor, (byte) -17);
                           ArrayFiller.fillSpan(row, innerLeft, innerRight, innerColor, (byte) -90);
                           ArrayFiller.fillSpan(row, innerRight, right, outerColor, (byte) -66);
                        }
                     }
                  }
               }
            }

            // This row pair uses outerX as its half-width. It is skipped when both rows fall
            // outside the vertical clip, or when the span lies wholly left or right of the clip.
            int top = centerY - rowOffset;
            int bottom = centerY + rowOffset;
            if (bottom >= -1173741243 * DefaultMetrics.clipTop) {
               if (guard >= 1348424045) {
                  return;
               }

               if (top <= DefaultMetrics.clipBottom * 2083002123) {
                  int rightEdge = outerX + centerX;
                  int leftEdge = centerX - outerX;
                  if (rightEdge >= 334973857 * DefaultMetrics.clipLeft) {
                     if (guard >= 1348424045) {
                        while (true) {
                           ;
                        }
                     }

                     if (leftEdge <= DefaultMetrics.clipRight * -1314184171) {
                        if (guard >= 1348424045) {
                           return;
                        }

                        int right = EntryQueue.clamp(rightEdge, DefaultMetrics.clipLeft * 334973857, -1314184171 * DefaultMetrics.clipRight, -1106360659);
                        int left = EntryQueue.clamp(leftEdge, 334973857 * DefaultMetrics.clipLeft, -1314184171 * DefaultMetrics.clipRight, -830214551);
                        // Rows closer to the centre than the inner radius cross the inner disc and
                        // are split into three spans. continue then skips the single outerColor
                        // fill used for rows beyond it.
                        if (rowOffset < innerRadius) {
                           if (guard >= 1348424045) {
                              throw new IllegalStateException();
                           }

                           int innerSpan;
                           // Once innerX has fallen below rowOffset, this row belongs to the other
                           // inner octant, so its half-width is looked up in offsets.
                           if(innerX < rowOffset) {
                              if(guard >= 1348424045) {
                                 return;
                              }

                              innerSpan = CircleBuffer.offsets[rowOffset];
                           } else {
                              innerSpan = innerX;
                           }

                           int innerHalf = innerSpan;
                           int innerRight = EntryQueue.clamp(centerX + innerHalf, 334973857 * DefaultMetrics.clipLeft, -1314184171 * DefaultMetrics.clipRight, -1597739720);
                           int innerLeft = EntryQueue.clamp(centerX - innerHalf, 334973857 * DefaultMetrics.clipLeft, DefaultMetrics.clipRight * -1314184171, -216209408);
                           if(bottom <= DefaultMetrics.clipBottom * 2083002123) {
                              if(guard >= 1348424045) {
                                 throw new IllegalStateException();
                              }

                              int[] row = DefaultMetrics.rows[bottom];
                              ArrayFiller.fillSpan(row, left, innerLeft, outerColor, (byte) -53);
                              ArrayFiller.fillSpan(row, innerLeft, innerRight, innerColor, (byte) -59);
                              ArrayFiller.fillSpan(row, innerRight, right, outerColor, (byte) -115);
                           }

                           if(top >= DefaultMetrics.clipTop * -1173741243) {
                              int[] row = DefaultMetrics.rows[top];
                              ArrayFiller.fillSpan(row, left, innerLeft, outerColor, (byte) -33);
                              ArrayFiller.fillSpan(row, innerLeft, innerRight, innerColor, (byte) -67);
                              ArrayFiller.fillSpan(row, innerRight, right, outerColor, (byte) -76);
                           }

                           continue;
                        }

                        if(bottom <= DefaultMetrics.clipBottom * 2083002123) {
                           ArrayFiller.fillSpan(DefaultMetrics.rows[bottom], left, right, outerColor, (byte) -94);
                        }

                        if(top >= DefaultMetrics.clipTop * -1173741243) {
                           if(guard >= 1348424045) {
                              return;
                           }

                           ArrayFiller.fillSpan(DefaultMetrics.rows[top], left, right, outerColor, (byte) -19);
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sx.i(" + ')');
      }
   }
}
