/*
 * Turns a ShapeProvider definition into a Widget2 by reading its Codec kind and picking one of ten
 * widget classes. It casts the definition to the input type that class needs. The two archives
 * given at construction feed the widgets for most kinds, and one lazily created NewsFeed is shared
 * by every OverlayRenderer built here. buildWidget and buildWidgetFast return their result
 * directly, while buildWidgetSafe wraps any RuntimeException with a tag. Two static script helpers
 * read from a ScriptState: one hands the active layer frame to FileLoader, the other pushes a flag
 * for DefinitionCache2.sharedStore.
 */
package unnamed;

public class ComponentFactory {

    /**
     * Passed only to the two-archive widgets: ScrollBar, ProgressBar, ShapeRenderer2,
     * WidgetScriptHandler2 and ScrollableLayer.
     */
    final Archive secondaryArchive;
    /**
     * Passed to every widget that takes an archive, which is every handled kind except DEFAULT and
     * INVERT.
     */
    final Archive defaultArchive;
    /**
     * Null until getSharedState first runs; after that it is the one NewsFeed handed to each
     * OverlayRenderer.
     */
    NewsFeed sharedState;

    /**
     * Returns null for a null definition or for a kind outside the ten handled, and otherwise a
     * new widget on each call. If def's runtime type does not match the cast for its kind, the
     * cast throws ClassCastException, which this method does not catch. For example, a def whose
     * kind is SCREEN must be a LocationEntry and yields a TimedAnimation built on defaultArchive.
     */
    public Widget2 buildWidget(ShapeProvider def) {
        if(def == null) {
            return null;
        } else {
            // Kinds are compared by reference, so only these exact Codec constants select a
            // widget.
            Codec kind = def.getStateForIndex(-1558604204);
            return kind == Codec.DEFAULT?new StateHandler((ValueLong) def):
                    (kind == Codec.INVERT?new OverlayRenderer(this.getSharedState(-378896372), (ScriptEntry3) def):
                            (kind == Codec.MULTIPLY?new MovementSync(this.defaultArchive, (ShapeDescriptor) def):
                                    (Codec.SCREEN == kind?new TimedAnimation(this.defaultArchive, (LocationEntry) def):
                                            (Codec.ADDITIVE == kind?new ScrollBar(this.defaultArchive, this.secondaryArchive, (LocationDefinition) def):
                                                    (Codec.ALPHA == kind?new ProgressBar(this.defaultArchive, this.secondaryArchive, (ItemEntry) def):
                                                            (kind == Codec.SOLID?new ShapeRenderer2(this.defaultArchive, this.secondaryArchive, (ShapeTarget) def):
                                                                    (Codec.OVERLAY == kind?new WidgetScriptHandler2(this.defaultArchive, this.secondaryArchive, (WidgetDef) def):
                                                                            (Codec.DARKEN == kind?new ViewController(this.defaultArchive, (ItemCount) def):
                                                                                    (kind == Codec.LIGHTEN?new ScrollableLayer(this.defaultArchive, this.secondaryArchive, (DerivedRecord) def):
                                                                                            null)))))))));
        }
    }

    /**
     * When i is above 1356188372, this gives the same widget as buildWidget. Any RuntimeException
     * raised here, including a failed cast, is rethrown through ExceptionWrapper.wrap with a short
     * tag.
     */
    public Widget2 buildWidgetSafe(ShapeProvider def, int i) {
        try {
            if(def == null) {
                if (i > 1356188372) {
                    return null;
                }
                throw new IllegalStateException();
            }

            Codec kind = def.getStateForIndex(-505748274);
            if(kind == Codec.DEFAULT) {
                if(i <= 1356188372) {
                    throw new IllegalStateException();
                }
                return new StateHandler((ValueLong) def);
            }
            if(kind == Codec.INVERT) {
                if(i <= 1356188372) {
                    while(true) {}
                }
                return new OverlayRenderer(this.getSharedState(-1894388112), (ScriptEntry3) def);
            }
            if(kind == Codec.MULTIPLY) {
                if(i <= 1356188372) {
                    throw new IllegalStateException();
                }
                return new MovementSync(this.defaultArchive, (ShapeDescriptor) def);
            }
            if(Codec.SCREEN == kind) {
                return new TimedAnimation(this.defaultArchive, (LocationEntry) def);
            }
            if(Codec.ADDITIVE == kind) {
                if(i <= 1356188372) {
                    throw new IllegalStateException();
                }
                return new ScrollBar(this.defaultArchive, this.secondaryArchive, (LocationDefinition) def);
            }
            if(Codec.ALPHA == kind) {
                if(i <= 1356188372) {
                    throw new IllegalStateException();
                }
                return new ProgressBar(this.defaultArchive, this.secondaryArchive, (ItemEntry) def);
            }
            if(kind == Codec.SOLID) {
                if(i <= 1356188372) {
                    throw new IllegalStateException();
                }
                return new ShapeRenderer2(this.defaultArchive, this.secondaryArchive, (ShapeTarget) def);
            }
            if(Codec.OVERLAY == kind) {
                return new WidgetScriptHandler2(this.defaultArchive, this.secondaryArchive, (WidgetDef) def);
            }
            if(Codec.DARKEN == kind) {
                if(i <= 1356188372) {
                    while(true) {}
                }
                return new ViewController(this.defaultArchive, (ItemCount) def);
            }
            if(kind == Codec.LIGHTEN) {
                if(i <= 1356188372) {
                    throw new IllegalStateException();
                }
                return new ScrollableLayer(this.defaultArchive, this.secondaryArchive, (DerivedRecord) def);
            }
            // A kind outside the ten handled gives null, not an exception, as in buildWidget.
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fe.h(" + ')');
        }
    }

    /**
     * Both archives are final and stored by reference, so every widget this factory builds sees
     * the same pair.
     */
    public ComponentFactory(Archive defaultArchive, Archive secondaryArchive) {
        try {
            this.defaultArchive = defaultArchive;
            this.secondaryArchive = secondaryArchive;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fe.<init>(" + ')');
        }
    }

    /**
     * Creates the NewsFeed on the first call and returns that same instance afterwards, so
     * OverlayRenderers built by separate calls share one feed.
     */
    NewsFeed getSharedState(int i) {
        try {
            if(this.sharedState == null) {
                this.sharedState = new NewsFeed();
            }

            return this.sharedState;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fe.e(" + ')');
        }
    }

    /**
     * Same mapping and null handling as buildWidget; a failed cast propagates unwrapped.
     */
    public Widget2 buildWidgetFast(ShapeProvider def) {
        if(def == null) {
            return null;
        } else {
            Codec kind = def.getStateForIndex(-559266822);
            return kind == Codec.DEFAULT ? new StateHandler((ValueLong) def) :
                    (kind == Codec.INVERT?new OverlayRenderer(this.getSharedState(606128446), (ScriptEntry3) def):
                            (kind == Codec.MULTIPLY?new MovementSync(this.defaultArchive, (ShapeDescriptor) def):
                                    (Codec.SCREEN == kind?new TimedAnimation(this.defaultArchive, (LocationEntry) def):
                                            (Codec.ADDITIVE == kind?new ScrollBar(this.defaultArchive, this.secondaryArchive, (LocationDefinition) def):
                                                    (Codec.ALPHA == kind?new ProgressBar(this.defaultArchive, this.secondaryArchive, (ItemEntry) def):
                                                            (kind == Codec.SOLID?new ShapeRenderer2(this.defaultArchive, this.secondaryArchive, (ShapeTarget) def):
                                                                    (Codec.OVERLAY == kind?new WidgetScriptHandler2(this.defaultArchive, this.secondaryArchive, (WidgetDef) def):
                                                                            (Codec.DARKEN == kind?new ViewController(this.defaultArchive, (ItemCount) def):
                                                                                    (kind == Codec.LIGHTEN?new ScrollableLayer(this.defaultArchive, this.secondaryArchive, (DerivedRecord) def):
                                                                                            null)))))))));
        }
    }

    /**
     * Picks the frame for whichever layer state.useSecondaryLayer selects. It then passes that
     * frame's entry and store, with the state itself, to FileLoader.parseNullable. A null chosen
     * frame raises NullPointerException, which the catch wraps.
     */
    static final void pushLayoutState(ScriptState state, byte b) {
        try {
            ScriptFrame selected;
            if(state.useSecondaryLayer) {
                selected = state.secondaryLayer;
            } else {
                selected = state.primaryLayer;
            }

            ScriptFrame frame = selected;
            FileLoader.parseNullable(frame.entry, frame.store, state, -97010128);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fe.ld(" + ')');
        }
    }

    /**
     * Pushes 1 and hands the guest clan settings to state.surface when they exist, else pushes 0
     * and leaves state.surface as it was (the guest twin of StateHandler.pushOptionalRef).
     */
    static final void pushHasSelection(ScriptState state, int slot) {
        try {
            // A flag is pushed in both branches, so the int stack grows by one slot either way.
            if(null != DefinitionCache2.sharedStore) {
                if ( slot != -1363208161 ) {
                    while(true) {}
                }
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1;
                state.surface = DefinitionCache2.sharedStore;
            } else {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fe.xw(" + ')');
        }
    }

}
