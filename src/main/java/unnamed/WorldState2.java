/*
 * Holds 38 bank objects and saves or restores them as a byte layout whose first byte is a version.
 * One constructor builds every bank from defaults through initBanks(true). The other passes a
 * ByteBuffer to loadFromBuffer, which picks the legacy reader below version 23, defaults above 27,
 * or the current reader, then lets initBanks(false) fill any bank that layout lacked. Every path
 * that finishes a load, and every setter, toggle and write method, ends in resetBanks, which calls
 * a checking method on each bank, so all 38 fields must be non-null by then. saveToBuffer writes
 * version 27 and one byte per stored bank, in the order the current reader expects.
 */
package unnamed;

public class WorldState2 extends AudioSource {

	/**
	 * One of five SlotState banks. The current layout stores them as slotTwo, slotOne, slotThree,
	 * slotFour, slotFive, but the legacy layout reads them as slotTwo, slotThree, slotFour,
	 * slotOne, slotFive, so each reader keeps its own order and neither may be reordered alone.
	 */
	public SlotState slotOne;

	/**
	 * The version bounds loadFromBuffer accepts; saveToBuffer writes a literal version 27.
	 */
	static final int MIN_VERSION = 23;
	static final int MAX_VERSION = 27;
	public static final int MAX_ENTRIES = 500;

	/**
	 * Set once by whichever constructor runs. getSocket, getChannel, getLoadMode and getLink all
	 * return it unchanged, and no load, reset or save path touches it.
	 */
	final LoadMode connection;

	public StateWithBuffers widgetBank;

	public FlagState floorBank;

	/**
	 * Never given a byte of its own. Every path that builds it copies primaryCache's getCode, so
	 * primaryCache must be assigned first and the two start with the same code. The legacy readers
	 * never set it and leave it to initBanks(false).
	 */
	public PhaseState secondaryCache;

	public SoundBank soundBank;

	public SpriteBank spriteBank;

	/**
	 * Built once in each constructor from CacheState.progress, ClientBase.processorCount and a
	 * test of ScreenMode.baseUrl for "arm", and returned by getSettings. No other method replaces
	 * it.
	 */
	final MessageSender settings;

	public ModeState textureBank;

	public Timer animBank;

	/**
	 * Seeded by both constructors from their int argument before any other bank exists. Every path
	 * that rebuilds it copies indexBank's getValue instead. Only a legacy load that completes
	 * without throwing leaves the seeded value in place, because loadLegacyBuffer never assigns it
	 * and initBanks(false) keeps a non-null bank.
	 */
	public DefinitionRegistry indexBankAlt;

	public StateSelector fontBank;

	public ModeSlotState itemBank;

	public SceneObjectFinder npcBank;

	public ValueSwitch objectBank;

	/**
	 * The legacy readers store the read byte plus one here, so a legacy byte of 4 gives 5. The
	 * current layout stores the byte unchanged, and saveToBuffer writes getValue back unchanged,
	 * so a save always round-trips through the current reader without the offset.
	 */
	public PlayerBank playerBank;

	public RandomSlotState configBank;

	public PlayerSlotState stateBank;

	public RangedState modelBank;

	public BinarySwitch mapBank;

	public static final int DEFAULT_CAPACITY = 245;

	public KeyBank keyBank;

	public CounterState enumBank;

	public RangeState varBank;

	public DefinitionRegistry indexBank;

	static final int DEFAULT_SIZE = 40;

	/**
	 * Built only as a copy of playerBank.getValue and never written by saveToBuffer. After any
	 * load it holds whatever playerBank held when it was built, which is why playerBank is always
	 * assigned just before it.
	 */
	public PlayerBank playerBankAlt;

	/**
	 * The first bank byte after the version in the current layout. In the legacy layouts it comes
	 * late, after mapBank, and the legacy readers never build secondaryCache, so that copy is made
	 * afterwards by initBanks(false).
	 */
	public PhaseState primaryCache;

	/**
	 * Never read from a buffer. Each path builds it from langBank.getValueAt, so langBank must
	 * exist first. The legacy readers leave it null for initBanks(false) to derive.
	 */
	public ExceptionWrapper langBankAlt;

	public StructBank structBank;

	public StatBank statBank;

	public LevelState skillBank;

	public MessageSlotState messageBank;

	public ScriptBank scriptBank;

	public SceneBank sceneBank;

	/**
	 * In layouts before version 20, slotThree has no byte of its own and is built from this bank's
	 * value instead.
	 */
	public SlotState slotTwo;

	public ExceptionWrapper langBank;

	public SlotState slotThree;

	/**
	 * In layouts before version 21, slotFive is built from this bank's value instead of its own
	 * byte.
	 */
	public SlotState slotFour;

	public SlotState slotFive;

	/**
	 * The last byte saveToBuffer writes and the last one the current reader consumes. In the
	 * legacy layouts it sits right after primaryCache.
	 */
	public SwitchState archiveBank;

	public ModeSwitch trackBank;

	// Preferences read and set by the scene, loader and script code that the saved layout does not
	// carry (OptionBank, judgement): range and default from the values their readers compare
	// with, 0..1 and 0 where nothing shows more. Two names read with the same steps are one bank.
	public OptionBank primaryLatch = new OptionBank(0, 1, 0, this);
	/**
	 * Field initializers run after super() and before either constructor body, so every OptionBank
	 * here receives this while connection, settings and all 38 banks are still null.
	 */
	public OptionBank indexLatch = new OptionBank(0, 255, 0, this);
	public OptionBank baseSetting = new OptionBank(0, 1, 1, this);
	/**
	 * Not a separate bank. modeSetting names the same object as baseSetting, so a value set
	 * through either name is seen through both.
	 */
	public OptionBank modeSetting = baseSetting;
	public OptionBank tierSetting = new OptionBank(0, 2, 0, this);
	public OptionBank levelSetting = new OptionBank(0, 1, 0, this);
	public OptionBank worldKey = new OptionBank(0, 1, 0, this);
	public OptionBank fogSetting = new OptionBank(0, 1, 1, this);
	public OptionBank groundDecorOption = new OptionBank(0, 1, 1, this);
	public OptionBank tileOption = new OptionBank(0, 1, 1, this);
	public OptionBank shadows = new OptionBank(0, 1, 1, this);
	/**
	 * detailOption is the same object as shadows, not a copy. It shares its range 0 to 1 and
	 * default 1.
	 */
	public OptionBank detailOption = shadows;
	public OptionBank detail = new OptionBank(0, 2, 2, this);
	public OptionBank animatedScenery = new OptionBank(0, 1, 1, this);
	/**
	 * sceneFlags is another name for the animatedScenery object.
	 */
	public OptionBank sceneFlags = animatedScenery;
	public OptionBank extraModelOption = new OptionBank(0, 1, 1, this);
	/**
	 * flagSet is another name for the extraModelOption object.
	 */
	public OptionBank flagSet = extraModelOption;
	public OptionBank customCursors = new OptionBank(0, 1, 1, this);
	public OptionBank planeOption = new OptionBank(0, 2, 1, this);
	public OptionBank overlaySetting = new OptionBank(0, 1, 0, this);
	public OptionBank screenMode = new OptionBank(0, 2, 0, this);
	public OptionBank display = new OptionBank(0, 2, 0, this);
	public OptionBank stateHolder = new OptionBank(0, 2, 0, this);
	public OptionBank eventMode = new OptionBank(0, 1, 0, this);
	public OptionBank membersOption = new OptionBank(0, 1, 0, this);
	public OptionBank option = new OptionBank(0, 1, 0, this);
	public OptionBank resetMode = new OptionBank(0, 1, 0, this);
	public OptionBank mode = new OptionBank(0, 1, 0, this);
	public OptionBank setting = new OptionBank(0, 1, 0, this);
	public OptionBank config = new OptionBank(0, 1, 0, this);
	public OptionBank valueSetting = new OptionBank(0, 1, 0, this);
	public OptionBank calendarSetting = new OptionBank(0, 1, 0, this);
	public OptionBank dynamic = new OptionBank(0, 1, 0, this);
	public OptionBank activeSlot = new OptionBank(0, 255, 0, this);
	public OptionBank currentSlot = new OptionBank(0, 255, 0, this);
	public OptionBank slot = new OptionBank(0, 255, 0, this);
	public OptionBank primarySlot = new OptionBank(0, 255, 0, this);
	public OptionBank secondarySlot = new OptionBank(0, 255, 0, this);
	public OptionBank settingKey = new OptionBank(0, 1, 0, this);
	public OptionBank target = new OptionBank(0, 1, 0, this);
	public OptionBank profile = new OptionBank(0, 1, 0, this);
	public OptionBank baseValue = new OptionBank(0, 1, 0, this);
	public OptionBank banner = new OptionBank(0, 1, 0, this);
	public OptionBank converter = new OptionBank(0, 1, 0, this);
	public OptionBank mapping = new OptionBank(0, 1, 0, this);
	public OptionBank registry = new OptionBank(0, 1, 0, this);
	public OptionBank tables = new OptionBank(0, 1, 0, this);
	public OptionBank valueTable = new OptionBank(0, 1, 0, this);
	public OptionBank values = new OptionBank(0, 1, 0, this);
	public OptionBank variables = new OptionBank(0, 1, 0, this);
	public OptionBank sessionFlags = new OptionBank(0, 1, 0, this);
	public OptionBank slotTable = new OptionBank(0, 1, 0, this);
	public OptionBank options = new OptionBank(0, 1, 0, this);
	// Script-read preferences and the graphics preference that both session resets put back to its
	// default (judgement, as above): each reader's name is a field, one bank under two names where
	// the two resets read one value under two names.
	public OptionBank handle = new OptionBank(0, 1, 0, this);
	public OptionBank loginSetting = new OptionBank(0, 1, 0, this);
	public OptionBank platform = new OptionBank(0, 255, 0, this);
	public OptionBank valueSource = new OptionBank(0, 1, 0, this);
	public OptionBank session = new OptionBank(0, 255, 0, this);
	/**
	 * The only OptionBank here with a range up to 65535; the others top out at 1, 2 or 255.
	 */
	public OptionBank buildNumber = new OptionBank(0, 65535, 0, this);
	public OptionBank network = new OptionBank(0, 1, 1, this);
	public OptionBank sessionInfo = new OptionBank(0, 255, 0, this);
	public OptionBank items = new OptionBank(0, 255, 0, this);
	public OptionBank graphicsOption = new OptionBank(0, 2, 1, this);
	/**
	 * base, defaultGraphics and source all end up naming graphicsOption. source copies
	 * defaultGraphics, which already holds graphicsOption, because initializers run top to bottom.
	 * Moving the source line above defaultGraphics would leave it null.
	 */
	public OptionBank base = graphicsOption;
	public OptionBank defaultGraphics = graphicsOption;
	public OptionBank source = defaultGraphics;

	/**
	 * Passes force to registry.setEnabled and then reruns resetBanks, so every bank is checked
	 * again after the registry changes. applyState and applyToggle take the same two steps with
	 * other constant arguments.
	 */
	public void applyChange(DefinitionRegistry registry, boolean force) {
		registry.setEnabled(force, 914491253);
		resetBanks((byte) 8);
	}

	/**
	 * Calls the same 38 bank methods in the same order as resetBanks, with only the constant
	 * arguments differing and without resetBanks' exception tagging. Any bank field still null
	 * makes the first call on it throw NullPointerException, and the banks after it are not
	 * reached.
	 */
	void resetBanksPrimary() {
		primaryCache.setStateBounded((byte) -107);
		secondaryCache.setStateBounded((byte) -102);
		textureBank.setModeLimited(-246898237);
		spriteBank.validate(-2108346749);
		soundBank.validate((byte) 0);
		modelBank.validate((byte) -113);
		animBank.resetStateIfNeeded(399911634);
		mapBank.updateState(-1909231730);
		fontBank.clampState((byte) -24);
		itemBank.clampModeState(114095130);
		npcBank.clampStateOrReset(1103433512);
		objectBank.updateValue(-1171789384);
		floorBank.clampState((byte) 11);
		varBank.setBounded(-144998593);
		stateBank.clampState(1250033306);
		playerBank.validate(-613607970);
		playerBankAlt.validate(-136687209);
		configBank.clampIndex((byte) 1);
		keyBank.validate((byte) 30);
		enumBank.refreshIfDirty(-886208143);
		trackBank.updateMode((byte) -101);
		indexBank.clampState((byte) -45);
		indexBankAlt.clampState((byte) -76);
		widgetBank.clampState((byte) 121);
		langBank.clampState((byte) 31);
		langBankAlt.clampState((byte) -82);
		structBank.validate((byte) 51);
		statBank.validate((byte) 1);
		skillBank.setStateLimited(-1170367369);
		messageBank.update(1890471383);
		scriptBank.validate((byte) -5);
		sceneBank.validate(-1875341590);
		slotTwo.validate(1156485393);
		slotOne.validate(1156485393);
		slotThree.validate(1156485393);
		slotFour.validate(1156485393);
		slotFive.validate(1156485393);
		archiveBank.setStateLimited(-1706983755);
	}

	// Versions below 23 use the legacy layout, versions above 27 fall back to defaults.
	void loadFromBuffer(ByteBuffer buffer, int mode) {
		// A null buffer, a buffer with null data and a version above 27 all end in
		// initBanks(true), giving full defaults. Every path that reads bytes ends in
		// initBanks(false), so only banks its layout lacked get defaults. Every path except the
		// early mode return reaches resetBanks.
		try {
			if (buffer != null) {
				// Only 1544593587 is accepted; any other mode returns before anything is built or
				// checked. Because mode is never reassigned, each later mode test in this method
				// always passes and never takes its exit.
				if (mode != 1544593587) {
					return;
				}
				if (buffer.data != null) {
					// The first byte chooses the layout. For example, 22 goes to loadLegacyBuffer,
					// 23 through 27 go to the reader below, and 28 or more fall back to defaults.
					int version = buffer.readByte((short) 16854);
					if (version < MIN_VERSION) {
						if (mode != 1544593587) {
							throw new IllegalStateException();
						}
						// If the legacy read throws an Exception, initBanks(true) discards what it
						// had built and starts from defaults. The initBanks(false) after the try
						// runs in both cases and only fills banks that are still null.
						try {
							loadLegacyBuffer(buffer, version, 24439908);
						} catch (Exception e) {
							initBanks(true, -1028576388);
						}
						initBanks(false, -2108669810);
					} else if (version > MAX_VERSION) {
						if (mode != 1544593587) {
							return;
						}
						// A layout newer than 27 is not read at all; every bank takes its default,
						// and the rest of the buffer is ignored.
						initBanks(true, -118511045);
					} else {
						// Reads one byte per stored bank in exactly the order saveToBuffer writes
						// them, so adding, removing or moving a bank needs the same change on both
						// sides. secondaryCache, playerBankAlt, indexBankAlt and langBankAlt are
						// copied from the bank built just before each of them rather than read.
						primaryCache = new PhaseState(buffer.readByte((short) 24621), this);
						secondaryCache = new PhaseState(
								primaryCache.getCode(-880619746), this);
						textureBank = new ModeState(buffer.readByte((short) 14512),
								this);
						spriteBank = new SpriteBank(buffer.readByte((short) 13816),
								this);
						soundBank = new SoundBank(buffer.readByte((short) 22228),
								this);
						// modelBank has a byte only from version 27. For 23 to 26 the field stays
						// null here, as set by the constructor, until initBanks(false) at the end
						// supplies a default.
						if (version >= 27) {
							if (mode != 1544593587) {
								throw new IllegalStateException();
							}
							modelBank = new RangedState(
									buffer.readByte((short) 10225), this);
						}
						animBank = new Timer(buffer.readByte((short) 18427), this);
						mapBank = new BinarySwitch(buffer.readByte((short) 2376),
								this);
						fontBank = new StateSelector(buffer.readByte((short) 26126),
								this);
						itemBank = new ModeSlotState(buffer.readByte((short) 5836),
								this);
						npcBank = new SceneObjectFinder(
								buffer.readByte((short) 21044), this);
						objectBank = new ValueSwitch(
								buffer.readByte((short) 19290), this);
						floorBank = new FlagState(buffer.readByte((short) 25204),
								this);
						// varBank has a byte only from version 24. A version 23 buffer moves
						// straight on to stateBank, and varBank is defaulted later.
						if (version >= 24) {
							if (mode != 1544593587) {
								return;
							}
							varBank = new RangeState(buffer.readByte((short) 27852),
									this);
						}
						stateBank = new PlayerSlotState(
								buffer.readByte((short) 9668), this);
						playerBank = new PlayerBank(buffer.readByte((short) 19913),
								this);
						playerBankAlt = new PlayerBank(
								playerBank.getValue(-598071462), this);
						configBank = new RandomSlotState(
								buffer.readByte((short) 18376), this);
						// keyBank has a byte only from version 25. For 23 and 24 the next byte
						// goes to enumBank, and keyBank is defaulted later.
						if (version >= 25) {
							if (mode != 1544593587) {
								throw new IllegalStateException();
							}
							keyBank = new KeyBank(buffer.readByte((short) 27606),
									this);
						}
						enumBank = new CounterState(buffer.readByte((short) 21662),
								this);
						// For versions 23 to 25 the read position is moved before trackBank is
						// read. Versions 26 and 27, including what saveToBuffer produces, read
						// trackBank right after enumBank.
						if (version <= 25) {
							if (mode != 1544593587) {
								return;
							}
							buffer.position += 1982358795;
						}
						trackBank = new ModeSwitch(
								buffer.readByte((short) 9824), this);
						indexBank = new DefinitionRegistry(
								buffer.readByte((short) 15353), this);
						indexBankAlt = new DefinitionRegistry(
								indexBank.getValue(2078775888), this);
						// This byte is read and dropped. saveToBuffer writes a literal 0 in the
						// same place so that the widgetBank byte after it stays aligned.
						buffer.readByte((short) 13976);
						widgetBank = new StateWithBuffers(
								buffer.readByte((short) 10068), this);
						langBank = new ExceptionWrapper(
								buffer.readByte((short) 19321), this);
						langBankAlt = new ExceptionWrapper(
								langBank.getValueAt(1222816128), this);
						structBank = new StructBank(buffer.readByte((short) 2577),
								this);
						statBank = new StatBank(buffer.readByte((short) 12933), this);
						skillBank = new LevelState(buffer.readByte((short) 14137),
								this);
						messageBank = new MessageSlotState(
								buffer.readByte((short) 6108), this);
						scriptBank = new ScriptBank(buffer.readByte((short) 10471),
								this);
						// sceneBank has a byte only from version 26. Older versions go straight to
						// the slot bytes, and sceneBank is defaulted by the initBanks(false)
						// below.
						if (version >= 26) {
							if (mode != 1544593587) {
								return;
							}
							sceneBank = new SceneBank(
									buffer.readByte((short) 6801), this);
						}
						slotTwo = new SlotState(buffer.readByte((short) 8854), this);
						slotOne = new SlotState(buffer.readByte((short) 21862), this);
						slotThree = new SlotState(buffer.readByte((short) 24408),
								this);
						slotFour = new SlotState(buffer.readByte((short) 18352),
								this);
						slotFive = new SlotState(buffer.readByte((short) 3614), this);
						archiveBank = new SwitchState(
								buffer.readByte((short) 17775), this);
						// Fills only what this version lacked: modelBank below 27, varBank at 23,
						// keyBank below 25 and sceneBank below 26. Every bank read above is
						// non-null and is kept.
						initBanks(false, 912315942);
					}
				} else {
					// A buffer object whose data is null is treated like a null buffer, and all
					// banks take their defaults.
					if (mode != 1544593587) {
						throw new IllegalStateException();
					}
					initBanks(true, 749329366);
				}
			} else {
				initBanks(true, 749329366);
			}
			// Runs once after whichever path built the banks, so values taken from a buffer pass
			// the same per-bank checks as defaults do.
			resetBanks((byte) 16);
			return;
		} catch (RuntimeException e) {
			// Any RuntimeException from reading or building is rethrown through
			// ExceptionWrapper.wrapException with a fixed tag string.
			throw ExceptionWrapper.wrapException(e, "acy.h(" + ')');
		}
	}

	/**
	 * Goes through the 38 banks in a fixed order. With force true every bank is rebuilt from
	 * defaults; with force false only null banks are built and existing ones are kept. The mode
	 * tests act only when mode equals -1698549961, which none of the calls in this class pass, so
	 * for those calls each block reduces to its null test. Order matters because the four derived
	 * banks copy the bank settled just before them.
	 */
	void initBanks(boolean force, int mode) {
		try {
			// Each do-while(false) block uses break to skip the build when the bank is already
			// set, then falls through to the next block.
			do {
				if (!force) {
					if (mode == -1698549961) {
						return;
					}
					if (this.primaryCache != null) {
						break;
					}
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
				}
				this.primaryCache = new PhaseState(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
					if (null != secondaryCache) {
						break;
					}
					if (mode == -1698549961) {
						return;
					}
				}
				// Uses the primaryCache settled by the block above, whether kept or new, so after
				// a default fill the two banks start from the same code.
				secondaryCache = new PhaseState(this.primaryCache.getCode(2064774475), this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						return;
					}
					if (null != textureBank) {
						break;
					}
					if (mode == -1698549961) {
						return;
					}
				}
				textureBank = new ModeState(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						return;
					}
					if (spriteBank != null) {
						break;
					}
				}
				spriteBank = new SpriteBank(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
					if (null != soundBank) {
						break;
					}
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
				}
				soundBank = new SoundBank(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						return;
					}
					if (null != modelBank) {
						break;
					}
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
				}
				modelBank = new RangedState(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						return;
					}
					if (animBank != null) {
						break;
					}
					if (mode == -1698549961) {
						while (true) {
						}
					}
				}
				animBank = new Timer(this);
			} while (false);
			do {
				if (!force) {
					if (null != this.mapBank) {
						break;
					}
					if (mode == -1698549961) {
						while (true) {
						}
					}
				}
				this.mapBank = new BinarySwitch(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						return;
					}
					if (fontBank != null) {
						break;
					}
					if (mode == -1698549961) {
						while (true) {
						}
					}
				}
				fontBank = new StateSelector(this);
			} while (false);
			do {
				if (!force) {
					if (itemBank != null) {
						break;
					}
					if (mode == -1698549961) {
						while (true) {
						}
					}
				}
				itemBank = new ModeSlotState(this);
			} while (false);
			do {
				if (!force) {
					if (null != npcBank) {
						break;
					}
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
				}
				npcBank = new SceneObjectFinder(this);
			} while (false);
			do {
				if (!force) {
					if (objectBank != null) {
						break;
					}
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
				}
				objectBank = new ValueSwitch(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
					if (floorBank != null) {
						break;
					}
					if (mode == -1698549961) {
						while (true) {
						}
					}
				}
				floorBank = new FlagState(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						return;
					}
					if (null != varBank) {
						break;
					}
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
				}
				varBank = new RangeState(this);
			} while (false);
			do {
				if (!force) {
					if (null != stateBank) {
						break;
					}
					if (mode == -1698549961) {
						return;
					}
				}
				stateBank = new PlayerSlotState(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						return;
					}
					if (playerBank != null) {
						break;
					}
				}
				playerBank = new PlayerBank(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
					if (null != playerBankAlt) {
						break;
					}
					if (mode == -1698549961) {
						while (true) {
						}
					}
				}
				// Copies from the playerBank settled just above. With force false and
				// playerBankAlt already set, the copy is skipped even if playerBank was rebuilt.
				playerBankAlt = new PlayerBank(playerBank.getValue(406283580), this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						while (true) {
						}
					}
					if (null != configBank) {
						break;
					}
					if (mode == -1698549961) {
						return;
					}
				}
				configBank = new RandomSlotState(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						while (true) {
						}
					}
					if (keyBank != null) {
						break;
					}
				}
				keyBank = new KeyBank(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						while (true) {
						}
					}
					if (null != enumBank) {
						break;
					}
					if (mode == -1698549961) {
						return;
					}
				}
				enumBank = new CounterState(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
					if (trackBank != null) {
						break;
					}
				}
				trackBank = new ModeSwitch(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						while (true) {
						}
					}
					if (null != indexBank) {
						break;
					}
					if (mode == -1698549961) {
						return;
					}
				}
				indexBank = new DefinitionRegistry(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						return;
					}
					if (indexBankAlt != null) {
						break;
					}
				}
				// Copies indexBank's value. This is the step that replaces the constructor-seeded
				// indexBankAlt whenever force is true.
				indexBankAlt = new DefinitionRegistry(indexBank.getValue(2061200467), this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						return;
					}
					if (null != widgetBank) {
						break;
					}
					if (mode == -1698549961) {
						while (true) {
						}
					}
				}
				widgetBank = new StateWithBuffers(this);
			} while (false);
			do {
				if (!force) {
					if (langBank != null) {
						break;
					}
					if (mode == -1698549961) {
						while (true) {
						}
					}
				}
				langBank = new ExceptionWrapper(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						while (true) {
						}
					}
					if (null != langBankAlt) {
						break;
					}
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
				}
				// Copies from the langBank settled above; as with the other derived banks, it is
				// built only after its source.
				langBankAlt = new ExceptionWrapper(langBank.getValueAt(1676032182), this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
					if (null != structBank) {
						break;
					}
					if (mode == -1698549961) {
						while (true) {
						}
					}
				}
				structBank = new StructBank(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
					if (statBank != null) {
						break;
					}
				}
				statBank = new StatBank(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
					if (skillBank != null) {
						break;
					}
					if (mode == -1698549961) {
						while (true) {
						}
					}
				}
				skillBank = new LevelState(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						return;
					}
					if (null != messageBank) {
						break;
					}
				}
				messageBank = new MessageSlotState(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						while (true) {
						}
					}
					if (scriptBank != null) {
						break;
					}
					if (mode == -1698549961) {
						while (true) {
						}
					}
				}
				scriptBank = new ScriptBank(this);
			} while (false);
			do {
				if (!force) {
					if (sceneBank != null) {
						break;
					}
					if (mode == -1698549961) {
						while (true) {
						}
					}
				}
				sceneBank = new SceneBank(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						return;
					}
					if (null != slotTwo) {
						break;
					}
					if (mode == -1698549961) {
						while (true) {
						}
					}
				}
				slotTwo = new SlotState(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						return;
					}
					if (slotOne != null) {
						break;
					}
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
				}
				slotOne = new SlotState(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						while (true) {
						}
					}
					if (null != slotThree) {
						break;
					}
				}
				slotThree = new SlotState(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						while (true) {
						}
					}
					if (slotFour != null) {
						break;
					}
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
				}
				slotFour = new SlotState(this);
			} while (false);
			do {
				if (!force) {
					if (mode == -1698549961) {
						throw new IllegalStateException();
					}
					if (slotFive != null) {
						break;
					}
				}
				slotFive = new SlotState(this);
			} while (false);
			// The last bank uses a plain if instead of a do-while. It returns early when force is
			// false and archiveBank is already set; otherwise it builds the default.
			if (!force) {
				if (null != archiveBank) {
					return;
				}
				if (mode == -1698549961) {
					return;
				}
			}
			archiveBank = new SwitchState(this);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acy.e(" + ')');
		}
	}

	// Reads the layout used before version 23; later fields depend on the version.
	void loadLegacyBuffer(ByteBuffer buffer, int version, int mode) {
		// Reads the layout used before version 23 and builds only the banks it held.
		// secondaryCache, modelBank, varBank, playerBankAlt, keyBank, indexBankAlt, langBankAlt
		// and sceneBank are never set here, and older versions leave more banks null through the
		// gates below. initBanks(false) fills them afterwards. loadFromBuffer passes mode
		// 24439908, so no mode test here stops the read from that call.
		try {
			spriteBank = new SpriteBank(buffer.readByte((short) 7813), this);
			buffer.position += 1982358795;
			// The stored byte is one less than the bank value. A read of 2 gives playerBank 3.
			playerBank = new PlayerBank(buffer.readByte((short) 32473) + 1, this);
			itemBank = new ModeSlotState(buffer.readByte((short) 11591), this);
			buffer.position += 1982358795;
			// For version 12 and up, npcBank is read a second time further on, and that later byte
			// replaces the one read here.
			npcBank = new SceneObjectFinder(buffer.readByte((short) 21048), this);
			animBank = new Timer(buffer.readByte((short) 3904), this);
			buffer.readByte((short) 9014);
			enumBank = new CounterState(buffer.readByte((short) 26725), this);
			// floorBank keeps the larger of two counts. Before version 17 only the first is stored
			// and the second stays 0. For example, counts 3 and 5 give 5, while a lone count of 3
			// gives 3.
			int firstCount = buffer.readByte((short) 16863);
			int secondCount = 0;
			if (version >= 17) {
				if (mode != 24439908) {
					while (true) {
					}
				}
				secondCount = buffer.readByte((short) 30331);
			}
			int chosen;
			if (firstCount > secondCount) {
				if (mode != 24439908) {
					while (true) {
					}
				}
				chosen = firstCount;
			} else {
				chosen = secondCount;
			}
			floorBank = new FlagState(chosen, this);
			int initialFlag = 1;
			// flagB starts at 1 and is overwritten only from version 17. For every older version,
			// objectBank therefore ends up 1 whatever flagA holds.
			int flagB = 1;
			int flagA;
			// From version 2, flagA is one byte where exactly 1 means set, and from version 17
			// flagB is read the same way. Below version 2, flagA is read and the next byte is
			// dropped.
			if (version >= 2) {
				flagA = buffer.readByte((short) 13851) == 1 ? 1 : 0;
				if (version >= 17) {
					if (mode != 24439908) {
						throw new IllegalStateException();
					}
					int flagC;
					if (buffer.readByte((short) 11407) == 1) {
						if (mode != 24439908) {
							while (true) {
							}
						}
						flagC = 1;
					} else {
						flagC = 0;
					}
					flagB = flagC;
				}
			} else {
				flagA = buffer.readByte((short) 17939) == 1 ? 1 : 0;
				buffer.readByte((short) 26381);
			}
			int flagC;
			// objectBank becomes 1 when either flag is set. Version 18 with flag bytes 0 and 0
			// gives 0; with 1 and 0 it gives 1.
			if ((flagA | flagB) != 0) {
				if (mode != 24439908) {
					while (true) {
					}
				}
				flagC = 1;
			} else {
				flagC = 0;
			}
			objectBank = new ValueSwitch(flagC, this);
			widgetBank = new StateWithBuffers(buffer.readByte((short) 1514), this);
			mapBank = new BinarySwitch(buffer.readByte((short) 25258), this);
			primaryCache = new PhaseState(buffer.readByte((short) 9826), this);
			archiveBank = new SwitchState(buffer.readByte((short) 24788), this);
			slotTwo = new SlotState(buffer.readByte((short) 4938), this);
			// Before version 20 there is no slotThree byte, so it copies slotTwo. The same holds
			// for slotFive and slotFour before version 21.
			if (version >= 20) {
				if (mode != 24439908) {
					return;
				}
				slotThree = new SlotState(buffer.readByte((short) 5917), this);
			} else {
				slotThree = new SlotState(slotTwo.getValue((byte) 115), this);
			}
			slotFour = new SlotState(buffer.readByte((short) 8238), this);
			slotOne = new SlotState(buffer.readByte((short) 32169), this);
			if (version >= 21) {
				if (mode != 24439908) {
					throw new IllegalStateException();
				}
				slotFive = new SlotState(buffer.readByte((short) 4639), this);
			} else {
				slotFive = new SlotState(slotFour.getValue((byte) 30), this);
			}
			// These reads only advance past data this class does not keep: two ints from version
			// 1, one byte for versions 3 to 5, and a string for every version. Dropping any of
			// them would shift every later bank.
			if (version >= 1) {
				if (mode != 24439908) {
					while (true) {
					}
				}
				buffer.readInt((byte) -29);
				buffer.readInt((byte) -4);
			}
			if (version >= 3) {
				if (mode != 24439908) {
					while (true) {
					}
				}
				if (version < 6) {
					if (mode != 24439908) {
						throw new IllegalStateException();
					}
					buffer.readByte((short) 12468);
				}
			}
			if (version >= 4) {
				if (mode != 24439908) {
					return;
				}
				stateBank = new PlayerSlotState(buffer.readByte((short) 14170), this);
			}
			// The string is read and dropped for every legacy version, so the position stays in
			// step for the langBank byte that follows from version 6.
			buffer.readString(2132188835);
			if (version >= 6) {
				langBank = new ExceptionWrapper(buffer.readByte((short) 24364), this);
			}
			if (version >= 7) {
				if (mode != 24439908) {
					while (true) {
					}
				}
				scriptBank = new ScriptBank(buffer.readByte((short) 22635), this);
			}
			if (version >= 8) {
				buffer.readByte((short) 19347);
			}
			if (version >= 9) {
				soundBank = new SoundBank(buffer.readByte((short) 23935), this);
			}
			if (version >= 10) {
				textureBank = new ModeState(buffer.readByte((short) 4580), this);
			}
			if (version >= 11) {
				if (mode != 24439908) {
					while (true) {
					}
				}
				structBank = new StructBank(buffer.readByte((short) 9113), this);
			}
			// The second npcBank read, from version 12, replaces the bank built from the earlier
			// byte.
			if (version >= 12) {
				if (mode != 24439908) {
					return;
				}
				npcBank = new SceneObjectFinder(buffer.readByte((short) 7930),
						this);
			}
			if (version >= 13) {
				fontBank = new StateSelector(buffer.readByte((short) 14014),
						this);
			}
			if (version >= 14) {
				indexBank = new DefinitionRegistry(buffer.readByte((short) 21147),
						this);
			}
			if (version >= 15) {
				if (mode != 24439908) {
					throw new IllegalStateException();
				}
				skillBank = new LevelState(buffer.readByte((short) 23561), this);
			}
			if (version >= 16) {
				if (mode != 24439908) {
					return;
				}
				trackBank = new ModeSwitch(buffer.readByte((short) 32442), this);
			}
			if (version >= 18) {
				if (mode != 24439908) {
					throw new IllegalStateException();
				}
				statBank = new StatBank(buffer.readByte((short) 15263), this);
			}
			if (version >= 19) {
				configBank = new RandomSlotState(buffer.readByte((short) 8027),
						this);
			}
			if (version >= 22) {
				if (mode != 24439908) {
					throw new IllegalStateException();
				}
				messageBank = new MessageSlotState(buffer.readByte((short) 25433),
						this);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acy.r(" + ')');
		}
	}

	/** saveToBuffer under the name the login code uses. */
	public ByteBuffer encode(byte code) {
		return saveToBuffer(code);
	}

	/** saveToBuffer under the name the second copy of the login code uses. */
	public ByteBuffer serialize(byte code) {
		return saveToBuffer(code);
	}

	/**
	 * Writes version 27 and then 35 bank bytes, 36 in all, into a buffer created with size 40. The
	 * order is the one loadFromBuffer reads for versions 23 to 27, so a saved buffer always takes
	 * the current-layout path. The four derived banks are not written. A null bank field raises
	 * NullPointerException, which is rethrown through ExceptionWrapper.
	 */
	public ByteBuffer saveToBuffer(byte code) {
		try {
			ByteBuffer buffer = new ByteBuffer(DEFAULT_SIZE);
			// A literal 27 rather than MAX_VERSION. The bytes below match the version 27 layout,
			// including modelBank, so this number and the body have to change together.
			buffer.writeByte(27, (byte) -84);
			buffer.writeByte(primaryCache.getCode(-1876720380), (byte) -22);
			buffer.writeByte(textureBank.getCode(1253549705), (byte) -113);
			buffer.writeByte(spriteBank.getValue((short) -16325), (byte) 7);
			buffer.writeByte(soundBank.getValue(-1661541660), (byte) -11);
			buffer.writeByte(modelBank.getValueAt(-1100845212), (byte) -41);
			buffer.writeByte(animBank.getValue(-1106315731), (byte) -50);
			buffer.writeByte(mapBank.readState(1083608032), (byte) -39);
			buffer.writeByte(fontBank.getValue(787516342), (byte) -71);
			buffer.writeByte(itemBank.getMode((byte) -29), (byte) -73);
			buffer.writeByte(npcBank.getValueAt(-751775922), (byte) -128);
			buffer.writeByte(objectBank.getValueOrdinal(-2069606407), (byte) -8);
			buffer.writeByte(floorBank.getValue((byte) -53), (byte) -68);
			buffer.writeByte(varBank.getCode((byte) 59), (byte) -105);
			buffer.writeByte(stateBank.getMode((byte) 62), (byte) -61);
			buffer.writeByte(playerBank.getValue(1947542765), (byte) -50);
			buffer.writeByte(configBank.getState((byte) -15), (byte) -59);
			buffer.writeByte(keyBank.getValue(1475282624), (byte) -109);
			buffer.writeByte(enumBank.getValue(-1388027209), (byte) -81);
			buffer.writeByte(trackBank.readMode(-970879076), (byte) -32);
			buffer.writeByte(indexBank.getValue(2076311233), (byte) -42);
			// Fills the byte the reader reads and drops before widgetBank. Removing it would shift
			// every later bank by one on the next load.
			buffer.writeByte(0, (byte) -91);
			buffer.writeByte(widgetBank.getValue((byte) 2), (byte) -89);
			buffer.writeByte(langBank.getValueAt(833481009), (byte) -30);
			buffer.writeByte(structBank.getValue(-789813098), (byte) -18);
			buffer.writeByte(statBank.getValue(559383210), (byte) -75);
			buffer.writeByte(skillBank.getPhase((byte) 2), (byte) -127);
			buffer.writeByte(messageBank.getSlot(-1437005847), (byte) -100);
			buffer.writeByte(scriptBank.getValue((byte) 120), (byte) -119);
			buffer.writeByte(sceneBank.getValue(2055781684), (byte) -4);
			buffer.writeByte(slotTwo.getValue((byte) 51), (byte) -102);
			buffer.writeByte(slotOne.getValue((byte) 118), (byte) 0);
			buffer.writeByte(slotThree.getValue((byte) 76), (byte) -128);
			buffer.writeByte(slotFour.getValue((byte) 74), (byte) -62);
			buffer.writeByte(slotFive.getValue((byte) 91), (byte) -123);
			buffer.writeByte(archiveBank.getValue(906037586), (byte) -101);
			return buffer;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acy.o(" + ')');
		}
	}

	/**
	 * Asks the store to check the entry at index, then reruns resetBanks over all banks. Every
	 * alias below, from set to setEntry, takes exactly these two steps.
	 */
	public void writeTo(AbstractSlotStore store, int index, int extra) {
		try {
			// Must come before resetBanks. If ensureStateChecked throws, the banks are not checked
			// and the exception is rethrown tagged.
			store.ensureStateChecked(index, (byte) 14);
			resetBanks((byte) -78);
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acy.v(" + ')');
		}
	}

	/**
	 * writeTo under the names the script set ops, the loader and the overlay code call it by.
	 */
	public void set(AbstractSlotStore store, int index, int extra) {
		writeTo(store, index, extra);
	}

	public void setValue(AbstractSlotStore store, int index, int extra) {
		writeTo(store, index, extra);
	}

	public void setSlot(AbstractSlotStore store, int index, int extra) {
		writeTo(store, index, extra);
	}

	public void setLatch(AbstractSlotStore store, int index, int extra) {
		writeTo(store, index, extra);
	}

	public void setOption(AbstractSlotStore store, int index, int extra) {
		writeTo(store, index, extra);
	}

	public void storeValue(AbstractSlotStore store, int index, int extra) {
		writeTo(store, index, extra);
	}

	public void update(AbstractSlotStore store, int index, int extra) {
		writeTo(store, index, extra);
	}

	public void setSetting(AbstractSlotStore store, int index, int extra) {
		writeTo(store, index, extra);
	}

	public void apply(AbstractSlotStore store, int index, int extra) {
		writeTo(store, index, extra);
	}

	public void assignSlot(AbstractSlotStore store, int index, int extra) {
		writeTo(store, index, extra);
	}

	public void setEntry(AbstractSlotStore store, int index, int extra) {
		writeTo(store, index, extra);
	}

	/**
	 * Same two steps as applyChange, with the setEnabled call made before resetBanks and its
	 * failure rethrown tagged.
	 */
	public void applyState(DefinitionRegistry registry, boolean force,
			short flag) {
		try {
			registry.setEnabled(force, 60654033);
			resetBanks((byte) -32);
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acy.a(" + ')');
		}
	}

	/**
	 * getSocket, getChannel, getLoadMode and getLink all return the one connection set by the
	 * constructor.
	 */
	public LoadMode getSocket(byte code) {
		try {
			return connection;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acy.n(" + ')');
		}
	}

	/**
	 * The superclass constructor and field initializers run first, then this body sets connection
	 * and settings. initBanks(true) then builds all 38 banks from defaults, and that rebuild also
	 * replaces the indexBankAlt made from value0 with one copied from indexBank.
	 */
	public WorldState2(LoadMode socket, int value0) {
		super();
		try {
			connection = socket;
			// MessageSender receives CacheState.progress and ClientBase.processorCount, each
			// multiplied by a fixed constant, plus whether the lower-cased baseUrl contains "arm".
			settings = new MessageSender(CacheState.progress * -430456533,
					ClientBase.processorCount * 1576559271,
					ScreenMode.baseUrl.toLowerCase().indexOf("arm") != -1);
			indexBankAlt = new DefinitionRegistry(value0, this);
			initBanks(true, -1582919420);
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acy.<init>(" + ')');
		}
	}

	public MessageSender getSettings(byte code) {
		try {
			return settings;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acy.w(" + ')');
		}
	}

	/**
	 * Performs the same 38-bank fill as initBanks, without mode tests or exception tagging. force
	 * rebuilds everything; otherwise only null banks are built, in the same order, so each derived
	 * bank follows its source.
	 */
	void ensureBanks(boolean force) {
		if (force || this.primaryCache == null) {
			this.primaryCache = new PhaseState(this);
		}
		if (force || null == secondaryCache) {
			secondaryCache = new PhaseState(this.primaryCache.getCode(-181422320), this);
		}
		if (force || null == textureBank) {
			textureBank = new ModeState(this);
		}
		if (force || spriteBank == null) {
			spriteBank = new SpriteBank(this);
		}
		if (force || null == soundBank) {
			soundBank = new SoundBank(this);
		}
		if (force || null == modelBank) {
			modelBank = new RangedState(this);
		}
		if (force || animBank == null) {
			animBank = new Timer(this);
		}
		if (force || null == this.mapBank) {
			this.mapBank = new BinarySwitch(this);
		}
		if (force || fontBank == null) {
			fontBank = new StateSelector(this);
		}
		if (force || itemBank == null) {
			itemBank = new ModeSlotState(this);
		}
		if (force || null == npcBank) {
			npcBank = new SceneObjectFinder(this);
		}
		if (force || objectBank == null) {
			objectBank = new ValueSwitch(this);
		}
		if (force || floorBank == null) {
			floorBank = new FlagState(this);
		}
		if (force || null == varBank) {
			varBank = new RangeState(this);
		}
		if (force || null == stateBank) {
			stateBank = new PlayerSlotState(this);
		}
		if (force || playerBank == null) {
			playerBank = new PlayerBank(this);
		}
		if (force || null == playerBankAlt) {
			playerBankAlt = new PlayerBank(playerBank.getValue(341046288), this);
		}
		if (force || null == configBank) {
			configBank = new RandomSlotState(this);
		}
		if (force || keyBank == null) {
			keyBank = new KeyBank(this);
		}
		if (force || null == enumBank) {
			enumBank = new CounterState(this);
		}
		if (force || trackBank == null) {
			trackBank = new ModeSwitch(this);
		}
		if (force || null == indexBank) {
			indexBank = new DefinitionRegistry(this);
		}
		if (force || indexBankAlt == null) {
			indexBankAlt = new DefinitionRegistry(indexBank.getValue(2074411522), this);
		}
		if (force || null == widgetBank) {
			widgetBank = new StateWithBuffers(this);
		}
		if (force || langBank == null) {
			langBank = new ExceptionWrapper(this);
		}
		if (force || null == langBankAlt) {
			langBankAlt = new ExceptionWrapper(langBank.getValueAt(1266333687), this);
		}
		if (force || null == structBank) {
			structBank = new StructBank(this);
		}
		if (force || statBank == null) {
			statBank = new StatBank(this);
		}
		if (force || skillBank == null) {
			skillBank = new LevelState(this);
		}
		if (force || null == messageBank) {
			messageBank = new MessageSlotState(this);
		}
		if (force || scriptBank == null) {
			scriptBank = new ScriptBank(this);
		}
		if (force || sceneBank == null) {
			sceneBank = new SceneBank(this);
		}
		if (force || null == slotTwo) {
			slotTwo = new SlotState(this);
		}
		if (force || slotOne == null) {
			slotOne = new SlotState(this);
		}
		if (force || null == slotThree) {
			slotThree = new SlotState(this);
		}
		if (force || slotFour == null) {
			slotFour = new SlotState(this);
		}
		if (force || slotFive == null) {
			slotFive = new SlotState(this);
		}
		if (force || null == archiveBank) {
			archiveBank = new SwitchState(this);
		}
	}

	/**
	 * The same steps as ensureBanks; only the constant arguments to the getters used for the
	 * derived banks differ.
	 */
	void ensureBanksAlt(boolean force) {
		if (force || this.primaryCache == null) {
			this.primaryCache = new PhaseState(this);
		}
		if (force || null == secondaryCache) {
			secondaryCache = new PhaseState(
					this.primaryCache.getCode(-531805557), this);
		}
		if (force || null == textureBank) {
			textureBank = new ModeState(this);
		}
		if (force || spriteBank == null) {
			spriteBank = new SpriteBank(this);
		}
		if (force || null == soundBank) {
			soundBank = new SoundBank(this);
		}
		if (force || null == modelBank) {
			modelBank = new RangedState(this);
		}
		if (force || animBank == null) {
			animBank = new Timer(this);
		}
		if (force || null == this.mapBank) {
			this.mapBank = new BinarySwitch(this);
		}
		if (force || fontBank == null) {
			fontBank = new StateSelector(this);
		}
		if (force || itemBank == null) {
			itemBank = new ModeSlotState(this);
		}
		if (force || null == npcBank) {
			npcBank = new SceneObjectFinder(this);
		}
		if (force || objectBank == null) {
			objectBank = new ValueSwitch(this);
		}
		if (force || floorBank == null) {
			floorBank = new FlagState(this);
		}
		if (force || null == varBank) {
			varBank = new RangeState(this);
		}
		if (force || null == stateBank) {
			stateBank = new PlayerSlotState(this);
		}
		if (force || playerBank == null) {
			playerBank = new PlayerBank(this);
		}
		if (force || null == playerBankAlt) {
			playerBankAlt = new PlayerBank(playerBank.getValue(1303974489), this);
		}
		if (force || null == configBank) {
			configBank = new RandomSlotState(this);
		}
		if (force || keyBank == null) {
			keyBank = new KeyBank(this);
		}
		if (force || null == enumBank) {
			enumBank = new CounterState(this);
		}
		if (force || trackBank == null) {
			trackBank = new ModeSwitch(this);
		}
		if (force || null == indexBank) {
			indexBank = new DefinitionRegistry(this);
		}
		if (force || indexBankAlt == null) {
			indexBankAlt = new DefinitionRegistry(
					indexBank.getValue(2061326604), this);
		}
		if (force || null == widgetBank) {
			widgetBank = new StateWithBuffers(this);
		}
		if (force || langBank == null) {
			langBank = new ExceptionWrapper(this);
		}
		if (force || null == langBankAlt) {
			langBankAlt = new ExceptionWrapper(
					langBank.getValueAt(738082644), this);
		}
		if (force || null == structBank) {
			structBank = new StructBank(this);
		}
		if (force || statBank == null) {
			statBank = new StatBank(this);
		}
		if (force || skillBank == null) {
			skillBank = new LevelState(this);
		}
		if (force || null == messageBank) {
			messageBank = new MessageSlotState(this);
		}
		if (force || scriptBank == null) {
			scriptBank = new ScriptBank(this);
		}
		if (force || sceneBank == null) {
			sceneBank = new SceneBank(this);
		}
		if (force || null == slotTwo) {
			slotTwo = new SlotState(this);
		}
		if (force || slotOne == null) {
			slotOne = new SlotState(this);
		}
		if (force || null == slotThree) {
			slotThree = new SlotState(this);
		}
		if (force || slotFour == null) {
			slotFour = new SlotState(this);
		}
		if (force || slotFive == null) {
			slotFive = new SlotState(this);
		}
		if (force || null == archiveBank) {
			archiveBank = new SwitchState(this);
		}
	}

	/**
	 * Reads the pre-23 layout in the same order as loadLegacyBuffer, with no mode argument and no
	 * exception tagging. It leaves the same banks unset, so initBanks(false) or ensureBanks(false)
	 * must run before resetBanks, or resetBanks throws NullPointerException.
	 */
	void loadVersionA(ByteBuffer buffer, int version) {
		spriteBank = new SpriteBank(buffer.readByte((short) 5209), this);
		buffer.position += 1982358795;
		playerBank = new PlayerBank(buffer.readByte((short) 9500) + 1, this);
		itemBank = new ModeSlotState(buffer.readByte((short) 9904), this);
		buffer.position += 1982358795;
		npcBank = new SceneObjectFinder(buffer.readByte((short) 29111), this);
		animBank = new Timer(buffer.readByte((short) 23476), this);
		buffer.readByte((short) 17052);
		enumBank = new CounterState(buffer.readByte((short) 21582), this);
		int firstCount = buffer.readByte((short) 14502);
		int secondCount = 0;
		if (version >= 17) {
			secondCount = buffer.readByte((short) 17165);
		}
		floorBank = new FlagState(firstCount > secondCount ? firstCount
				: secondCount, this);
		int unusedFlag = 1;
		int flagB = 1;
		int flagA;
		if (version >= 2) {
			flagA = buffer.readByte((short) 23028) == 1 ? 1 : 0;
			if (version >= 17) {
				flagB = buffer.readByte((short) 22409) == 1 ? 1 : 0;
			}
		} else {
			flagA = buffer.readByte((short) 19924) == 1 ? 1 : 0;
			buffer.readByte((short) 6721);
		}
		// 1 if either flag byte was exactly 1. Since flagB stays 1 below version 17, those
		// versions always give 1.
		objectBank = new ValueSwitch((flagA | flagB) != 0 ? 1 : 0, this);
		widgetBank = new StateWithBuffers(buffer.readByte((short) 11382), this);
		mapBank = new BinarySwitch(buffer.readByte((short) 9006), this);
		primaryCache = new PhaseState(buffer.readByte((short) 19006), this);
		archiveBank = new SwitchState(buffer.readByte((short) 24290), this);
		slotTwo = new SlotState(buffer.readByte((short) 30947), this);
		if (version >= 20) {
			slotThree = new SlotState(buffer.readByte((short) 12245), this);
		} else {
			slotThree = new SlotState(slotTwo.getValue((byte) 46), this);
		}
		slotFour = new SlotState(buffer.readByte((short) 9318), this);
		slotOne = new SlotState(buffer.readByte((short) 27837), this);
		if (version >= 21) {
			slotFive = new SlotState(buffer.readByte((short) 11908), this);
		} else {
			slotFive = new SlotState(slotFour.getValue((byte) 50), this);
		}
		if (version >= 1) {
			buffer.readInt((byte) -46);
			buffer.readInt((byte) -70);
		}
		if (version >= 3 && version < 6) {
			buffer.readByte((short) 24240);
		}
		if (version >= 4) {
			stateBank = new PlayerSlotState(buffer.readByte((short) 31371), this);
		}
		buffer.readString(2089985941);
		if (version >= 6) {
			langBank = new ExceptionWrapper(buffer.readByte((short) 17198), this);
		}
		if (version >= 7) {
			scriptBank = new ScriptBank(buffer.readByte((short) 25035), this);
		}
		if (version >= 8) {
			buffer.readByte((short) 10832);
		}
		if (version >= 9) {
			soundBank = new SoundBank(buffer.readByte((short) 30659), this);
		}
		if (version >= 10) {
			textureBank = new ModeState(buffer.readByte((short) 18801), this);
		}
		if (version >= 11) {
			structBank = new StructBank(buffer.readByte((short) 25569), this);
		}
		if (version >= 12) {
			npcBank = new SceneObjectFinder(buffer.readByte((short) 29387), this);
		}
		if (version >= 13) {
			fontBank = new StateSelector(buffer.readByte((short) 20060), this);
		}
		if (version >= 14) {
			indexBank = new DefinitionRegistry(buffer.readByte((short) 7413), this);
		}
		if (version >= 15) {
			skillBank = new LevelState(buffer.readByte((short) 26105), this);
		}
		if (version >= 16) {
			trackBank = new ModeSwitch(buffer.readByte((short) 8200), this);
		}
		if (version >= 18) {
			statBank = new StatBank(buffer.readByte((short) 9324), this);
		}
		if (version >= 19) {
			configBank = new RandomSlotState(buffer.readByte((short) 8274), this);
		}
		if (version >= 22) {
			messageBank = new MessageSlotState(buffer.readByte((short) 10683), this);
		}
	}

	/**
	 * Same steps as writeTo, with a different byte passed to ensureStateChecked. writeDelta,
	 * writeSummary and writeFooter differ from it only in that byte and in the code given to
	 * resetBanks. Unlike writeTo, these four do not tag exceptions.
	 */
	public void writeSnapshot(AbstractSlotStore store, int index) {
		store.ensureStateChecked(index, (byte) 14);
		resetBanks((byte) -24);
	}

	public LoadMode getChannel() {
		return connection;
	}

	public void writeDelta(AbstractSlotStore store, int index) {
		store.ensureStateChecked(index, (byte) 121);
		resetBanks((byte) -27);
	}

	public void writeSummary(AbstractSlotStore store, int index) {
		store.ensureStateChecked(index, (byte) 7);
		resetBanks((byte) -2);
	}

	public void writeFooter(AbstractSlotStore store, int index) {
		store.ensureStateChecked(index, (byte) 29);
		resetBanks((byte) 74);
	}

	/**
	 * Visits all 38 banks in the order the current reader builds them, each derived bank right
	 * after its source. A null bank throws NullPointerException, which is rethrown through
	 * ExceptionWrapper, so this may run only after a load or initBanks has filled every field.
	 */
	void resetBanks(byte code) {
		try {
			primaryCache.setStateBounded((byte) -7);
			secondaryCache.setStateBounded((byte) -81);
			textureBank.setModeLimited(592489423);
			spriteBank.validate(-2108346749);
			soundBank.validate((byte) 0);
			modelBank.validate((byte) -38);
			animBank.resetStateIfNeeded(248692599);
			mapBank.updateState(-2131506377);
			fontBank.clampState((byte) -28);
			itemBank.clampModeState(-141412812);
			npcBank.clampStateOrReset(348342736);
			objectBank.updateValue(-1080727888);
			floorBank.clampState((byte) 90);
			varBank.setBounded(-469136997);
			stateBank.clampState(1325923060);
			playerBank.validate(-1212835613);
			playerBankAlt.validate(-1047269926);
			configBank.clampIndex((byte) 1);
			keyBank.validate((byte) 9);
			enumBank.refreshIfDirty(-886208143);
			trackBank.updateMode((byte) 51);
			indexBank.clampState((byte) -100);
			indexBankAlt.clampState((byte) 16);
			widgetBank.clampState((byte) 71);
			langBank.clampState((byte) -3);
			langBankAlt.clampState((byte) 4);
			structBank.validate((byte) 5);
			statBank.validate((byte) 1);
			skillBank.setStateLimited(-769341144);
			messageBank.update(1697657710);
			scriptBank.validate((byte) -65);
			sceneBank.validate(473174179);
			slotTwo.validate(1156485393);
			slotOne.validate(1156485393);
			slotThree.validate(1156485393);
			slotFour.validate(1156485393);
			slotFive.validate(1156485393);
			archiveBank.setStateLimited(-1337450575);
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acy.s(" + ')');
		}
	}

	public LoadMode getLoadMode(byte code) {
		return connection;
	}

	/**
	 * Same reads, gates and derived slot copies as loadVersionA and loadLegacyBuffer. Any change
	 * to the legacy layout needs the same edit in all four readers.
	 */
	void loadVersionC(ByteBuffer buffer, int version) {
		spriteBank = new SpriteBank(buffer.readByte((short) 26316), this);
		buffer.position += 1982358795;
		playerBank = new PlayerBank(buffer.readByte((short) 4370) + 1, this);
		itemBank = new ModeSlotState(buffer.readByte((short) 2690), this);
		buffer.position += 1982358795;
		npcBank = new SceneObjectFinder(buffer.readByte((short) 31087), this);
		animBank = new Timer(buffer.readByte((short) 18793), this);
		buffer.readByte((short) 19944);
		enumBank = new CounterState(buffer.readByte((short) 7164), this);
		int firstCount = buffer.readByte((short) 12563);
		int secondCount = 0;
		if (version >= 17) {
			secondCount = buffer.readByte((short) 1705);
		}
		floorBank = new FlagState(firstCount > secondCount ? firstCount
				: secondCount, this);
		int unusedFlag = 1;
		int flagB = 1;
		int flagA;
		if (version >= 2) {
			flagA = buffer.readByte((short) 9030) == 1 ? 1 : 0;
			if (version >= 17) {
				flagB = buffer.readByte((short) 8093) == 1 ? 1 : 0;
			}
		} else {
			flagA = buffer.readByte((short) 810) == 1 ? 1 : 0;
			buffer.readByte((short) 31933);
		}
		objectBank = new ValueSwitch((flagA | flagB) != 0 ? 1 : 0, this);
		widgetBank = new StateWithBuffers(buffer.readByte((short) 4208), this);
		mapBank = new BinarySwitch(buffer.readByte((short) 23013), this);
		primaryCache = new PhaseState(buffer.readByte((short) 15273), this);
		archiveBank = new SwitchState(buffer.readByte((short) 16587), this);
		slotTwo = new SlotState(buffer.readByte((short) 1501), this);
		if (version >= 20) {
			slotThree = new SlotState(buffer.readByte((short) 19377), this);
		} else {
			slotThree = new SlotState(slotTwo.getValue((byte) 29), this);
		}
		slotFour = new SlotState(buffer.readByte((short) 20200), this);
		slotOne = new SlotState(buffer.readByte((short) 14588), this);
		if (version >= 21) {
			slotFive = new SlotState(buffer.readByte((short) 7880), this);
		} else {
			slotFive = new SlotState(slotFour.getValue((byte) 31), this);
		}
		if (version >= 1) {
			buffer.readInt((byte) 75);
			buffer.readInt((byte) 21);
		}
		if (version >= 3 && version < 6) {
			buffer.readByte((short) 17877);
		}
		if (version >= 4) {
			stateBank = new PlayerSlotState(buffer.readByte((short) 20605), this);
		}
		buffer.readString(2004704135);
		if (version >= 6) {
			langBank = new ExceptionWrapper(buffer.readByte((short) 18675), this);
		}
		if (version >= 7) {
			scriptBank = new ScriptBank(buffer.readByte((short) 9422), this);
		}
		if (version >= 8) {
			buffer.readByte((short) 3006);
		}
		if (version >= 9) {
			soundBank = new SoundBank(buffer.readByte((short) 10710), this);
		}
		if (version >= 10) {
			textureBank = new ModeState(buffer.readByte((short) 23797), this);
		}
		if (version >= 11) {
			structBank = new StructBank(buffer.readByte((short) 4476), this);
		}
		if (version >= 12) {
			npcBank = new SceneObjectFinder(buffer.readByte((short) 17105), this);
		}
		if (version >= 13) {
			fontBank = new StateSelector(buffer.readByte((short) 27566), this);
		}
		if (version >= 14) {
			indexBank = new DefinitionRegistry(buffer.readByte((short) 15773), this);
		}
		if (version >= 15) {
			skillBank = new LevelState(buffer.readByte((short) 14020), this);
		}
		if (version >= 16) {
			trackBank = new ModeSwitch(buffer.readByte((short) 28597), this);
		}
		if (version >= 18) {
			statBank = new StatBank(buffer.readByte((short) 22035), this);
		}
		if (version >= 19) {
			configBank = new RandomSlotState(buffer.readByte((short) 994), this);
		}
		if (version >= 22) {
			messageBank = new MessageSlotState(buffer.readByte((short) 18547), this);
		}
	}

	/**
	 * Same calls in the same order as resetBanks with other constants, and without exception
	 * tagging.
	 */
	void resetBanksSecondary() {
		primaryCache.setStateBounded((byte) -58);
		secondaryCache.setStateBounded((byte) -86);
		textureBank.setModeLimited(-409443635);
		spriteBank.validate(-2108346749);
		soundBank.validate((byte) 0);
		modelBank.validate((byte) -3);
		animBank.resetStateIfNeeded(1364002659);
		mapBank.updateState(-1849963928);
		fontBank.clampState((byte) -68);
		itemBank.clampModeState(-686829980);
		npcBank.clampStateOrReset(1163863675);
		objectBank.updateValue(-1696547574);
		floorBank.clampState((byte) 91);
		varBank.setBounded(847752485);
		stateBank.clampState(1377901464);
		playerBank.validate(1899554099);
		playerBankAlt.validate(-469591786);
		configBank.clampIndex((byte) 1);
		keyBank.validate((byte) -42);
		enumBank.refreshIfDirty(-886208143);
		trackBank.updateMode((byte) -9);
		indexBank.clampState((byte) -27);
		indexBankAlt.clampState((byte) -71);
		widgetBank.clampState((byte) 16);
		langBank.clampState((byte) 77);
		langBankAlt.clampState((byte) -37);
		structBank.validate((byte) -83);
		statBank.validate((byte) 1);
		skillBank.setStateLimited(-1524324536);
		messageBank.update(1925299993);
		scriptBank.validate((byte) -30);
		sceneBank.validate(-34910954);
		slotTwo.validate(1156485393);
		slotOne.validate(1156485393);
		slotThree.validate(1156485393);
		slotFour.validate(1156485393);
		slotFive.validate(1156485393);
		archiveBank.setStateLimited(254659240);
	}

	/**
	 * Same calls in the same order as resetBanks with other constants, and without exception
	 * tagging.
	 */
	void resetBanksTertiary() {
		primaryCache.setStateBounded((byte) -35);
		secondaryCache.setStateBounded((byte) -93);
		textureBank.setModeLimited(-1566160937);
		spriteBank.validate(-2108346749);
		soundBank.validate((byte) 0);
		modelBank.validate((byte) -102);
		animBank.resetStateIfNeeded(301969831);
		mapBank.updateState(-1985337383);
		fontBank.clampState((byte) -27);
		itemBank.clampModeState(1774226114);
		npcBank.clampStateOrReset(-306445144);
		objectBank.updateValue(-1228948542);
		floorBank.clampState((byte) 53);
		varBank.setBounded(-198671716);
		stateBank.clampState(1346101306);
		playerBank.validate(-335211513);
		playerBankAlt.validate(1916136859);
		configBank.clampIndex((byte) 1);
		keyBank.validate((byte) -32);
		enumBank.refreshIfDirty(-886208143);
		trackBank.updateMode((byte) -112);
		indexBank.clampState((byte) -22);
		indexBankAlt.clampState((byte) -27);
		widgetBank.clampState((byte) 40);
		langBank.clampState((byte) 42);
		langBankAlt.clampState((byte) 40);
		structBank.validate((byte) -50);
		statBank.validate((byte) 1);
		skillBank.setStateLimited(18617489);
		messageBank.update(1856576805);
		scriptBank.validate((byte) -32);
		sceneBank.validate(1250062774);
		slotTwo.validate(1156485393);
		slotOne.validate(1156485393);
		slotThree.validate(1156485393);
		slotFour.validate(1156485393);
		slotFive.validate(1156485393);
		archiveBank.setStateLimited(880163091);
	}

	public LoadMode getLink() {
		return connection;
	}

	/**
	 * Seeds indexBankAlt from value3, then lets loadFromBuffer build every bank from the buffer. A
	 * null buffer gives the same all-default state as the other constructor, and a legacy buffer
	 * keeps the seeded indexBankAlt.
	 */
	public WorldState2(ByteBuffer value, LoadMode socket, int value3) {
		super();
		try {
			connection = socket;
			// Unlike the other constructor, baseUrl is tested for "arm" without lower-casing it
			// first.
			settings = new MessageSender(-430456533 * CacheState.progress,
					1576559271 * ClientBase.processorCount,
					ScreenMode.baseUrl.indexOf("arm") != -1);
			indexBankAlt = new DefinitionRegistry(value3, this);
			loadFromBuffer(value, 1544593587);
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acy.<init>(" + ')');
		}
	}

	/**
	 * Third copy of the pre-23 reader, identical in order and gates to loadVersionA. It leaves the
	 * same banks null for the caller to fill.
	 */
	void loadVersionB(ByteBuffer buffer, int version) {
		spriteBank = new SpriteBank(buffer.readByte((short) 20682), this);
		buffer.position += 1982358795;
		playerBank = new PlayerBank(buffer.readByte((short) 23903) + 1, this);
		itemBank = new ModeSlotState(buffer.readByte((short) 18777), this);
		buffer.position += 1982358795;
		npcBank = new SceneObjectFinder(buffer.readByte((short) 10242), this);
		animBank = new Timer(buffer.readByte((short) 28027), this);
		buffer.readByte((short) 18226);
		enumBank = new CounterState(buffer.readByte((short) 21077), this);
		int firstCount = buffer.readByte((short) 23570);
		int secondCount = 0;
		if (version >= 17) {
			secondCount = buffer.readByte((short) 25703);
		}
		floorBank = new FlagState(firstCount > secondCount ? firstCount
				: secondCount, this);
		int unusedFlag = 1;
		int flagB = 1;
		int flagA;
		if (version >= 2) {
			flagA = buffer.readByte((short) 4730) == 1 ? 1 : 0;
			if (version >= 17) {
				flagB = buffer.readByte((short) 14902) == 1 ? 1 : 0;
			}
		} else {
			flagA = buffer.readByte((short) 8896) == 1 ? 1 : 0;
			buffer.readByte((short) 29281);
		}
		objectBank = new ValueSwitch((flagA | flagB) != 0 ? 1 : 0, this);
		widgetBank = new StateWithBuffers(buffer.readByte((short) 26020), this);
		mapBank = new BinarySwitch(buffer.readByte((short) 16386), this);
		primaryCache = new PhaseState(buffer.readByte((short) 6221), this);
		archiveBank = new SwitchState(buffer.readByte((short) 30881), this);
		slotTwo = new SlotState(buffer.readByte((short) 1967), this);
		if (version >= 20) {
			slotThree = new SlotState(buffer.readByte((short) 18820), this);
		} else {
			slotThree = new SlotState(slotTwo.getValue((byte) 90), this);
		}
		slotFour = new SlotState(buffer.readByte((short) 1974), this);
		slotOne = new SlotState(buffer.readByte((short) 22690), this);
		if (version >= 21) {
			slotFive = new SlotState(buffer.readByte((short) 10844), this);
		} else {
			slotFive = new SlotState(slotFour.getValue((byte) 30), this);
		}
		if (version >= 1) {
			buffer.readInt((byte) 59);
			buffer.readInt((byte) -103);
		}
		if (version >= 3 && version < 6) {
			buffer.readByte((short) 27317);
		}
		if (version >= 4) {
			stateBank = new PlayerSlotState(buffer.readByte((short) 8612), this);
		}
		buffer.readString(2082051303);
		if (version >= 6) {
			langBank = new ExceptionWrapper(buffer.readByte((short) 4019), this);
		}
		if (version >= 7) {
			scriptBank = new ScriptBank(buffer.readByte((short) 3115), this);
		}
		if (version >= 8) {
			buffer.readByte((short) 6366);
		}
		if (version >= 9) {
			soundBank = new SoundBank(buffer.readByte((short) 11465), this);
		}
		if (version >= 10) {
			textureBank = new ModeState(buffer.readByte((short) 18136), this);
		}
		if (version >= 11) {
			structBank = new StructBank(buffer.readByte((short) 20115), this);
		}
		if (version >= 12) {
			npcBank = new SceneObjectFinder(buffer.readByte((short) 22521), this);
		}
		if (version >= 13) {
			fontBank = new StateSelector(buffer.readByte((short) 21841), this);
		}
		if (version >= 14) {
			indexBank = new DefinitionRegistry(buffer.readByte((short) 22110), this);
		}
		if (version >= 15) {
			skillBank = new LevelState(buffer.readByte((short) 25006), this);
		}
		if (version >= 16) {
			trackBank = new ModeSwitch(buffer.readByte((short) 8278), this);
		}
		if (version >= 18) {
			statBank = new StatBank(buffer.readByte((short) 30980), this);
		}
		if (version >= 19) {
			configBank = new RandomSlotState(buffer.readByte((short) 12393), this);
		}
		if (version >= 22) {
			messageBank = new MessageSlotState(buffer.readByte((short) 25130), this);
		}
	}

	/**
	 * Passes forward to registry.setEnabled and then reruns resetBanks, the same two steps as
	 * applyChange.
	 */
	public void applyToggle(DefinitionRegistry registry, boolean forward) {
		registry.setEnabled(forward, 1852733097);
		resetBanks((byte) 51);
	}

	// Pushes the slot's value, or a type-dependent default when the slot is empty.
	static final void executePushInt(ScriptState state, byte guard) {
		// Every path that does not return early writes exactly one int to intStack, at the slot
		// computed from the adjusted intStackPointer. The early return, taken when guard is 0 or
		// less and the slot is empty, writes nothing.
		try {
			// The slot index comes from widthTable at a position derived from hashSeed.
			// RecordBase.slotTable entries are cast to Integer, so any other kind of entry throws
			// ClassCastException, which is rethrown tagged.
			int index = state.widthTable[state.hashSeed * 105907685];
			Integer value = (Integer) RecordBase.slotTable[index];
			// A stored value is pushed unchanged; only an empty slot falls through to the default
			// lookup.
			if (null == value) {
				if (guard <= 0) {
					return;
				}
				// With no stored value, the default follows the definition's key: 'i' or '1'
				// pushes 0, and any other key pushes -1. guard was already found positive above,
				// and it is not reassigned, so the later guard tests never act.
				RecordReader2 levelDef = SpriteDrawer.hitpointsCache.getFileChecked(index, 1864767401);
				if (levelDef.key != 'i') {
					if (guard <= 0) {
						while (true) {
						}
					}
					if ('1' != levelDef.key) {
						state.intStack[(state.intStackPointer -= 1190957963)
								* -1511128099 - 1] = -1;
						return;
					}
					if (guard <= 0) {
						throw new IllegalStateException();
					}
				}
				state.intStack[(state.intStackPointer -= 1190957963)
						* -1511128099 - 1] = 0;
			} else
				state.intStack[(state.intStackPointer -= 1190957963)
						* -1511128099 - 1] = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acy.bx(" + ')');
		}
	}
}
