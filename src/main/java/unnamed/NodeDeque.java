/*
 * Keeps a circular doubly linked list of BoundsBase nodes around a sentinel, with add, poll,
 * cursor-walk, empty-check and clear operations, many of them duplicated under other names. It
 * also holds static script handlers and a start-up initialiser. Walks here follow next links from
 * sentinel.next. addFirst and insertAtHead put a node right after the sentinel, so it is reached
 * first, while addLast and push put it right before the sentinel, so it is reached last. The
 * cursor field carries a walk between calls.
 */
package unnamed;

public class NodeDeque {
   /**
    * Node that nextCursor or takeCursor returns next; null when no walk is active.
    */
   BoundsBase cursor;
   /**
    * Holds no data; in an empty deque, sentinel.next and sentinel.previous point to the sentinel
    * itself.
    */
   BoundsBase sentinel;
   public static int counter;
   /** Alpha of the screen fade at the moment the current fade started; read as value * 159012871. */
   static int fadeFromAlpha;

   /**
    * Starts a walk at the first node without removing it and saves that node's successor in
    * cursor; an empty deque clears cursor and returns null. takeNext, popHead and peekCursor are
    * identical.
    */
   public BoundsBase advanceCursor() {
      BoundsBase next = this.sentinel.next;
      if(this.sentinel == next) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = next.next;
         return next;
      }
   }

   /**
    * Unlinks the first node until the sentinel points to itself. cursor is reset only when
    * condition differs from 1086428985, while removeAll and unlinkAll always reset it.
    */
   public void clear(int condition) {
      try {
         while(true) {
            BoundsBase next = this.sentinel.next;
            if(next == this.sentinel) {
               if(condition == 1086428985) {
                  return;
               }
               this.cursor = null;
               return;
            }

            next.unlink(-1640181991);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "sf.h(" + ')');
      }
   }

   public BoundsBase takeNext() {
      BoundsBase next = this.sentinel.next;
      if(this.sentinel == next) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = next.next;
         return next;
      }
   }

   /**
    * A node with previous set counts as linked and is unlinked first. It then goes between the
    * sentinel and the old first node, so walks and polls reach it first.
    */
   public void insertAtHead(BoundsBase model, int verifier) {
      try {
         if(model.previous != null) {
            if(verifier < -718470041) {
               model.unlink(-1894124822);
            } else {
               throw new IllegalStateException();
            }
         }

         model.previous = this.sentinel;
         model.next = this.sentinel.next;
         model.previous.next = model;
         model.next.previous = model;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "sf.r(" + ')');
      }
   }

   public boolean isEmpty(int verifier) {
      try {
         boolean empty;
         if(this.sentinel.next == this.sentinel) {
            if(verifier >= 178121186) {
               throw new IllegalStateException();
            }
            empty = true;
         } else {
            empty = false;
         }

         return empty;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "sf.n(" + ')');
      }
   }

   public NodeDeque() {
      try {
         this.sentinel = new BoundsBase();
         this.sentinel.next = this.sentinel;
         this.sentinel.previous = this.sentinel;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "sf.<init>(" + ')');
      }
   }

   /**
    * Returns the saved node and saves its successor, so the caller may unlink the returned node
    * without losing the walk; reaching the sentinel clears cursor. If cursor is already null,
    * reading current.next fails with a wrapped NullPointerException; takeCursor fails the same
    * way, unwrapped.
    */
   public BoundsBase nextCursor(int verifier) {
      try {
         BoundsBase current = this.cursor;
         if(current == this.sentinel) {
            if(verifier <= 1191653303) {
               while(true) {}
            }
            this.cursor = null;
            return null;
         } else {
            this.cursor = current.next;
            return current;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "sf.s(" + ')');
      }
   }

   /**
    * Splices the node between sentinel.previous and the sentinel, so it is reached last: adding A
    * then B gives walk order A, B, while insertAtHead of A then B gives B, A.
    */
   public void addLast(BoundsBase model, byte verifier) {
      try {
         if(model.previous != null) {
            if(verifier > 12) {
               model.unlink(-1716204298);
            } else {
               throw new IllegalStateException();
            }
         }

         model.previous = this.sentinel.previous;
         model.next = this.sentinel;
         model.previous.next = model;
         model.next.previous = model;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "sf.e(" + ')');
      }
   }

   public void removeAll() {
      while(true) {
         BoundsBase next = this.sentinel.next;
         if(next == this.sentinel) {
            this.cursor = null;
            return;
         }

         next.unlink(-2045323399);
      }
   }

   public void unlinkAll() {
      while(true) {
         BoundsBase next = this.sentinel.next;
         if(next == this.sentinel) {
            this.cursor = null;
            return;
         }

         next.unlink(-1642176238);
      }
   }

   public BoundsBase takeCursor() {
      BoundsBase current = this.cursor;
      if(current == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = current.next;
         return current;
      }
   }

   /**
    * linkBefore and linkAfter are identical: node goes right after target in walk order, so T, U
    * becomes T, node, U. target must be linked, so that target.next is not null.
    */
   public static void linkBefore(BoundsBase node, BoundsBase target) {
      if(null != node.previous) {
         node.unlink(-2028222247);
      }

      node.previous = target;
      node.next = target.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   public static void linkAfter(BoundsBase node, BoundsBase target) {
      if(null != node.previous) {
         node.unlink(-1866243354);
      }

      node.previous = target;
      node.next = target.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   /**
    * Removes and returns sentinel.next, or null when empty, without touching cursor. pollLast,
    * unlinkTail, unlinkHead, removeIfPresent and take all remove that same first node.
    */
   public BoundsBase pollFirst() {
      BoundsBase first = this.sentinel.next;
      if(this.sentinel == first) {
         return null;
      } else {
         first.unlink(-1699736851);
         return first;
      }
   }

   public BoundsBase pollLast() {
      BoundsBase first = this.sentinel.next;
      if(this.sentinel == first) {
         return null;
      } else {
         first.unlink(-2000920159);
         return first;
      }
   }

   public BoundsBase unlinkTail() {
      BoundsBase first = this.sentinel.next;
      if(this.sentinel == first) {
         return null;
      } else {
         first.unlink(-1726922606);
         return first;
      }
   }

   public BoundsBase unlinkHead() {
      BoundsBase first = this.sentinel.next;
      if(this.sentinel == first) {
         return null;
      } else {
         first.unlink(-1675214909);
         return first;
      }
   }

   /**
    * Removes nothing despite the name: it starts a walk exactly as advanceCursor does.
    */
   public BoundsBase popHead(int verifier) {
      try {
         BoundsBase first = this.sentinel.next;
         if(this.sentinel == first) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = first.next;
            return first;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "sf.a(" + ')');
      }
   }

   public void addFirst(BoundsBase model) {
      if(model.previous != null) {
         model.unlink(-1726663666);
      }

      model.previous = this.sentinel;
      model.next = this.sentinel.next;
      model.previous.next = model;
      model.next.previous = model;
   }

   public BoundsBase peekCursor() {
      BoundsBase first = this.sentinel.next;
      if(this.sentinel == first) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = first.next;
         return first;
      }
   }

   public BoundsBase removeIfPresent(byte verifier) {
      try {
         BoundsBase first = this.sentinel.next;
         if(this.sentinel == first) {
            if(verifier >= 0) {
               throw new IllegalStateException();
            }
            return null;
         } else {
            first.unlink(-1676337043);
            return first;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "sf.v(" + ')');
      }
   }

   /**
    * Same as removeIfPresent: unlinks and returns the first node, or null when empty.
    */
   public BoundsBase take(byte verifier) {
      return this.removeIfPresent(verifier);
   }

   /**
    * Same as addLast: links the node in at the sentinel, unlinking it first if it is linked.
    */
   public void push(BoundsBase model, byte verifier) {
      this.addLast(model, verifier);
   }

   public boolean hasNoNodes() {
      return this.sentinel.next == this.sentinel;
   }

   /**
    * Same steps as Dispatcher.applyNameOption, except that the built args go to stringOptionArgs.
    */
   static final void applyStringOption(ObjectDefinition definition, TileGroup group, ScriptState scriptState, int verifier) {
      try {
         String text = (String)scriptState.stringStack[(scriptState.objectStackPointer -= 1086428985) * 745023241];
         if(ArchiveManager.popIntArray(text, scriptState, -1070844268) != null) {
            if(verifier > 1298691398) {
               text = text.substring(0, text.length() - 1);
            } else {
               throw new IllegalStateException();
            }
         }

         definition.stringOptionArgs = Archive.buildScriptArgs(text, scriptState, 1299740678);
         definition.hasHandlers = true;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "sf.pp(" + ')');
      }
   }

   /**
    * Sets four statics held by other classes to fixed start values. Reading CodeLookup.NEG_THREE
    * runs CodeLookup's static block first if needed, so the constant is built before it is read.
    */
   static void initStatics(int verifier) {
      try {
         Rasteriser.state = Helpers.sharedInstance;
         VarRequirement.sharedStatus = CodeLookup.NEG_THREE;
         Rasteriser.loginPhase = PanelType.NONE;
         CacheLoader.soundSystem = DisplayMode2.MODE_MINUS_TWO;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "sf.e(" + ')');
      }
   }

   static final void dispatchOp(ScriptState scriptState, int verifier) {
      try {
         // The popped int is used whole as the entry id, and shifted right by 16 as the
         // scriptTable index: id 196613 reads scriptTable[3]. A negative id gives a negative
         // index, and the array access throws.
         int entryId = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099];
         DisplayPresets.setCoordinatesOp(Codec.getEntry(entryId, -1632008465), Tables2.scriptTable[entryId >> 16], scriptState, 780884063);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "sf.fb(" + ')');
      }
   }
}
