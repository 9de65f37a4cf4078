package unnamed;

public class ComponentFactory {

    final Archive secondaryArchive;
    final Archive defaultArchive;
    NativeOps sharedState;

    /**
     * Maps each definition kind to its renderer; a null definition or an unlisted kind gives null.
     */
    public LoadingElement buildWidget(ShapeProvider def) {
        if(def == null) {
            return null;
        } else {
            Codec kind = def.getStateForIndex(-1558604204);
            // Each renderer takes only the archives its kind needs; the def is cast to the class
            // matching its kind, so a def whose kind and class disagree fails with a cast
            // exception.
            return kind == Codec.BASIC?new BasicRenderer((BasicDef) def):
                    (kind == Codec.SHARED?new SharedRenderer(this.getSharedState(-378896372), (SharedDef) def):
                            (kind == Codec.ARCHIVE?new ArchiveRenderer(this.defaultArchive, (ArchiveDef) def):
                                    (Codec.LINKED_ARCHIVE == kind?new LinkedArchiveRenderer(this.defaultArchive, (LinkedArchiveDef) def):
                                            (Codec.DUAL_ARCHIVE == kind?new DualArchiveRenderer(this.defaultArchive, this.secondaryArchive, (DualArchiveDef) def):
                                                    (Codec.VIEW_RECORD == kind?new ViewRecordRenderer(this.defaultArchive, this.secondaryArchive, (ViewRecord) def):
                                                            (kind == Codec.PAIRED_ARCHIVE?new PairedArchiveRenderer(this.defaultArchive, this.secondaryArchive, (PairedArchiveDef) def):
                                                                    (Codec.COMBINED_ARCHIVE == kind?new CombinedArchiveRenderer(this.defaultArchive, this.secondaryArchive, (CombinedArchiveDef) def):
                                                                            (Codec.VIEW_CONTROLLER == kind?new ViewController(this.defaultArchive, (ItemCount) def):
                                                                                    (kind == Codec.SCROLLABLE_LAYER?new ScrollableLayer(this.defaultArchive, this.secondaryArchive, (ScrollableLayerDef) def):
                                                                                            null)))))))));
        }
    }

    /**
     * Same mapping as buildWidget, but a null definition only returns null when i is above the
     * bound; otherwise it throws.
     */
    public LoadingElement buildWidgetSafe(ShapeProvider def, int i) {
        try {
            if(def == null) {
                // Callers must pass i above this bound, or every branch except linked and combined
                // archive fails.
                if (i > 1356188372) {
                    return null;
                }
                throw new IllegalStateException();
            }

            Codec kind = def.getStateForIndex(-505748274);
            if(kind == Codec.BASIC) {
                if(i <= 1356188372) {
                    throw new IllegalStateException();
                }
                return new BasicRenderer((BasicDef) def);
            }
            if(kind == Codec.SHARED) {
                if(i <= 1356188372) {
                    while(true) {}
                }
                return new SharedRenderer(this.getSharedState(-1894388112), (SharedDef) def);
            }
            if(kind == Codec.ARCHIVE) {
                if(i <= 1356188372) {
                    throw new IllegalStateException();
                }
                return new ArchiveRenderer(this.defaultArchive, (ArchiveDef) def);
            }
            if(Codec.LINKED_ARCHIVE == kind) {
                return new LinkedArchiveRenderer(this.defaultArchive, (LinkedArchiveDef) def);
            }
            if(Codec.DUAL_ARCHIVE == kind) {
                if(i <= 1356188372) {
                    throw new IllegalStateException();
                }
                return new DualArchiveRenderer(this.defaultArchive, this.secondaryArchive, (DualArchiveDef) def);
            }
            if(Codec.VIEW_RECORD == kind) {
                if(i <= 1356188372) {
                    throw new IllegalStateException();
                }
                return new ViewRecordRenderer(this.defaultArchive, this.secondaryArchive, (ViewRecord) def);
            }
            if(kind == Codec.PAIRED_ARCHIVE) {
                if(i <= 1356188372) {
                    throw new IllegalStateException();
                }
                return new PairedArchiveRenderer(this.defaultArchive, this.secondaryArchive, (PairedArchiveDef) def);
            }
            if(Codec.COMBINED_ARCHIVE == kind) {
                return new CombinedArchiveRenderer(this.defaultArchive, this.secondaryArchive, (CombinedArchiveDef) def);
            }
            if(Codec.VIEW_CONTROLLER == kind) {
                if(i <= 1356188372) {
                    while(true) {}
                }
                return new ViewController(this.defaultArchive, (ItemCount) def);
            }
            if(kind == Codec.SCROLLABLE_LAYER) {
                if(i <= 1356188372) {
                    throw new IllegalStateException();
                }
                return new ScrollableLayer(this.defaultArchive, this.secondaryArchive, (ScrollableLayerDef) def);
            }
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fe.h(" + ')');
        }
    }

    public ComponentFactory(Archive defaultArchive, Archive secondaryArchive) {
        try {
            this.defaultArchive = defaultArchive;
            this.secondaryArchive = secondaryArchive;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fe.<init>(" + ')');
        }
    }

    /**
     * Created lazily on first need and then reused, so every shared renderer from this factory
     * sees the same instance; there is no locking, so concurrent first calls may each create one.
     */
    NativeOps getSharedState(int i) {
        try {
            if(this.sharedState == null) {
                this.sharedState = new NativeOps();
            }

            return this.sharedState;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fe.e(" + ')');
        }
    }

    /**
     * Identical to buildWidget; the two must be kept in step when kinds are added.
     */
    public LoadingElement buildWidgetFast(ShapeProvider def) {
        if(def == null) {
            return null;
        } else {
            Codec kind = def.getStateForIndex(-559266822);
            return kind == Codec.BASIC ? new BasicRenderer((BasicDef) def) :
                    (kind == Codec.SHARED?new SharedRenderer(this.getSharedState(606128446), (SharedDef) def):
                            (kind == Codec.ARCHIVE?new ArchiveRenderer(this.defaultArchive, (ArchiveDef) def):
                                    (Codec.LINKED_ARCHIVE == kind?new LinkedArchiveRenderer(this.defaultArchive, (LinkedArchiveDef) def):
                                            (Codec.DUAL_ARCHIVE == kind?new DualArchiveRenderer(this.defaultArchive, this.secondaryArchive, (DualArchiveDef) def):
                                                    (Codec.VIEW_RECORD == kind?new ViewRecordRenderer(this.defaultArchive, this.secondaryArchive, (ViewRecord) def):
                                                            (kind == Codec.PAIRED_ARCHIVE?new PairedArchiveRenderer(this.defaultArchive, this.secondaryArchive, (PairedArchiveDef) def):
                                                                    (Codec.COMBINED_ARCHIVE == kind?new CombinedArchiveRenderer(this.defaultArchive, this.secondaryArchive, (CombinedArchiveDef) def):
                                                                            (Codec.VIEW_CONTROLLER == kind?new ViewController(this.defaultArchive, (ItemCount) def):
                                                                                    (kind == Codec.SCROLLABLE_LAYER?new ScrollableLayer(this.defaultArchive, this.secondaryArchive, (ScrollableLayerDef) def):
                                                                                            null)))))))));
        }
    }

    static final void pushLayoutState(ScriptState state, byte b) {
        try {
            ScriptFrame selected;
            if(state.useSecondaryLayer) {
                selected = state.secondaryLayer;
            } else {
                selected = state.primaryLayer;
            }

            ScriptFrame frame = selected;
            LayoutOps.pushLayout(frame.entry, frame.store, state, -97010128);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fe.ld(" + ')');
        }
    }

    /**
     * Pushes 1 and records the current selection on the script state when one exists, else pushes
     * 0 and leaves the state's selection as it was.
     */
    static final void pushHasSelection(ScriptState state, int slot) {
        try {
            if(null != SharedState.selection) {
                if ( slot != -1363208161 ) {
                    while(true) {}
                }
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1;
                state.selection = SharedState.selection;
            } else {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fe.xw(" + ')');
        }
    }

}
