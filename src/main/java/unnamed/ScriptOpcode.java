/*
 * Defines 125 fixed ScriptOpcode instances, one for each value from 0 to 124, each keeping its
 * value multiplied by 858830339 in code. CODE_83 is built by its own initializer and the rest in
 * the static block. The three list methods each return a fresh array of all 125 in that creation
 * order. The class also carries static script handlers that push onto or read from
 * ScriptState.intStack, a login state check, a table-driven CRC and a test for a small set of
 * opcode values.
 */
package unnamed;

public class ScriptOpcode {

	/**
	 * All constants are final and set once during class initialization; only CODE_25, CODE_79,
	 * CODE_23, CODE_59, CODE_103, CODE_102, CODE_41 and CODE_117 are public, the rest
	 * package-visible.
	 */
	static final ScriptOpcode CODE_124;

	static final ScriptOpcode CODE_108;

	public static final ScriptOpcode CODE_25;

	static final ScriptOpcode CODE_35;

	static final ScriptOpcode CODE_4;

	static final ScriptOpcode CODE_119;

	static final ScriptOpcode CODE_87;

	static final ScriptOpcode CODE_111;

	static final ScriptOpcode CODE_3;

	static final ScriptOpcode CODE_48;

	static final ScriptOpcode CODE_63;

	static final ScriptOpcode CODE_15;

	static final ScriptOpcode CODE_80;

	static final ScriptOpcode CODE_5;

	static final ScriptOpcode CODE_121;

	public static final ScriptOpcode CODE_79;

	static final ScriptOpcode CODE_107;

	static final ScriptOpcode CODE_97;

	static final ScriptOpcode CODE_101;

	static final ScriptOpcode CODE_93;

	static final ScriptOpcode CODE_67;

	static final ScriptOpcode CODE_31;

	static final ScriptOpcode CODE_6;

	static final ScriptOpcode CODE_33;

	public static final ScriptOpcode CODE_23;

	public static final ScriptOpcode CODE_59;

	/**
	 * Built at its declaration, which runs before the static block because static initializers
	 * execute in source order; it is also the first element of every list array.
	 */
	static final ScriptOpcode CODE_83 = new ScriptOpcode(83);

	static final ScriptOpcode CODE_74;

	static final ScriptOpcode CODE_64;

	static final ScriptOpcode CODE_73;

	static final ScriptOpcode CODE_22;

	static final ScriptOpcode CODE_54;

	static final ScriptOpcode CODE_7;

	static final ScriptOpcode CODE_120;

	static final ScriptOpcode CODE_51;

	static final ScriptOpcode CODE_95;

	static final ScriptOpcode CODE_1;

	static final ScriptOpcode CODE_8;

	static final ScriptOpcode CODE_21;

	static final ScriptOpcode CODE_94;

	static final ScriptOpcode CODE_24;

	public static final ScriptOpcode CODE_103;

	static final ScriptOpcode CODE_30;

	static final ScriptOpcode CODE_18;

	static final ScriptOpcode CODE_36;

	static final ScriptOpcode CODE_29;

	static final ScriptOpcode CODE_39;

	static final ScriptOpcode CODE_49;

	static final ScriptOpcode CODE_12;

	static final ScriptOpcode CODE_112;

	static final ScriptOpcode CODE_72;

	static final ScriptOpcode CODE_90;

	static final ScriptOpcode CODE_71;

	static final ScriptOpcode CODE_85;

	static final ScriptOpcode CODE_86;

	static final ScriptOpcode CODE_113;

	static final ScriptOpcode CODE_122;

	static final ScriptOpcode CODE_19;

	static final ScriptOpcode CODE_40;

	static final ScriptOpcode CODE_96;

	static final ScriptOpcode CODE_27;

	static final ScriptOpcode CODE_76;

	static final ScriptOpcode CODE_82;

	static final ScriptOpcode CODE_106;

	static final ScriptOpcode CODE_10;

	static final ScriptOpcode CODE_50;

	static final ScriptOpcode CODE_55;

	static final ScriptOpcode CODE_118;

	static final ScriptOpcode CODE_92;

	static final ScriptOpcode CODE_89;

	static final ScriptOpcode CODE_0;

	static final ScriptOpcode CODE_69;

	static final ScriptOpcode CODE_9;

	static final ScriptOpcode CODE_62;

	public static final ScriptOpcode CODE_102;

	static final ScriptOpcode CODE_37;

	static final ScriptOpcode CODE_43;

	static final ScriptOpcode CODE_78;

	public static final ScriptOpcode CODE_41;

	static final ScriptOpcode CODE_38;

	static final ScriptOpcode CODE_114;

	static final ScriptOpcode CODE_58;

	static final ScriptOpcode CODE_91;

	static final ScriptOpcode CODE_13;

	static final ScriptOpcode CODE_16;

	static final ScriptOpcode CODE_11;

	static final ScriptOpcode CODE_66;

	static final ScriptOpcode CODE_77;

	static final ScriptOpcode CODE_20;

	static final ScriptOpcode CODE_116;

	static final ScriptOpcode CODE_60;

	static final ScriptOpcode CODE_81;

	static final ScriptOpcode CODE_52;

	static final ScriptOpcode CODE_28;

	static final ScriptOpcode CODE_75;

	static final ScriptOpcode CODE_56;

	static final ScriptOpcode CODE_47;

	static final ScriptOpcode CODE_46;

	static final ScriptOpcode CODE_45;

	static final ScriptOpcode CODE_68;

	static final ScriptOpcode CODE_44;

	static final ScriptOpcode CODE_17;

	static final ScriptOpcode CODE_32;

	static final ScriptOpcode CODE_57;

	static final ScriptOpcode CODE_98;

	static final ScriptOpcode CODE_65;

	static final ScriptOpcode CODE_42;

	static final ScriptOpcode CODE_110;

	static final ScriptOpcode CODE_88;

	static final ScriptOpcode CODE_2;

	static final ScriptOpcode CODE_104;

	static final ScriptOpcode CODE_70;

	static final ScriptOpcode CODE_26;

	static final ScriptOpcode CODE_100;

	static final ScriptOpcode CODE_84;

	static final ScriptOpcode CODE_105;

	static final ScriptOpcode CODE_14;

	static final ScriptOpcode CODE_123;

	static final ScriptOpcode CODE_109;

	static final ScriptOpcode CODE_53;

	static final ScriptOpcode CODE_34;

	static final ScriptOpcode CODE_99;

	public static final ScriptOpcode CODE_117;

	static final ScriptOpcode CODE_61;

	static final ScriptOpcode CODE_115;

	/**
	 * Holds the constructor argument multiplied by 858830339, so two instances differ in code but
	 * the field does not equal the opcode number.
	 */
	public final int code;

	/**
	 * Package-private, so new instances come only from this package. The multiplication wraps in
	 * int arithmetic: value 0 gives 0, value 1 gives 858830339, and value 3 gives 2576491017 minus
	 * 2^32, which is -1718476279.
	 */
	ScriptOpcode(int value) {
		try {
			this.code = 858830339 * value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "es.<init>(" + ')');
		}
	}

	/**
	 * Allocates a new array on each call, so a caller may overwrite it without affecting others;
	 * order follows creation order, CODE_83 first and then the static block sequence, not numeric
	 * order.
	 */
	static ScriptOpcode[] listAll() {
		return (new ScriptOpcode[]{CODE_83, CODE_108, CODE_25, CODE_114, CODE_4, CODE_119, CODE_26, CODE_111, CODE_3,
				CODE_48, CODE_18, CODE_15, CODE_80, CODE_95, CODE_121, CODE_12, CODE_88, CODE_97, CODE_101, CODE_87,
				CODE_35, CODE_31, CODE_6, CODE_67, CODE_23, CODE_59, CODE_79, CODE_41, CODE_64, CODE_73, CODE_22,
				CODE_54, CODE_94, CODE_120, CODE_51, CODE_46, CODE_5, CODE_8, CODE_21, CODE_0, CODE_24, CODE_103,
				CODE_30, CODE_102, CODE_36, CODE_29, CODE_39, CODE_49, CODE_69, CODE_112, CODE_72, CODE_90, CODE_86,
				CODE_85, CODE_11, CODE_113, CODE_122, CODE_61, CODE_40, CODE_96, CODE_1, CODE_62, CODE_53, CODE_116,
				CODE_10, CODE_50, CODE_55, CODE_118, CODE_33, CODE_89, CODE_117, CODE_9, CODE_27, CODE_99, CODE_7,
				CODE_37, CODE_43, CODE_84, CODE_92, CODE_38, CODE_124, CODE_58, CODE_91, CODE_13, CODE_16, CODE_14,
				CODE_66, CODE_77, CODE_20, CODE_110, CODE_107, CODE_81, CODE_52, CODE_28, CODE_75, CODE_56, CODE_82,
				CODE_17, CODE_45, CODE_68, CODE_44, CODE_47, CODE_74, CODE_57, CODE_32, CODE_19, CODE_42, CODE_93,
				CODE_98, CODE_2, CODE_104, CODE_78, CODE_76, CODE_100, CODE_60, CODE_105, CODE_70, CODE_123, CODE_109,
				CODE_71, CODE_63, CODE_34, CODE_65, CODE_106, CODE_115});
	}

	/**
	 * Same contents and order as listAll, also freshly allocated on each call.
	 */
	static ScriptOpcode[] listAllCopy() {
		return (new ScriptOpcode[]{CODE_83, CODE_108, CODE_25, CODE_114, CODE_4, CODE_119, CODE_26, CODE_111, CODE_3,
				CODE_48, CODE_18, CODE_15, CODE_80, CODE_95, CODE_121, CODE_12, CODE_88, CODE_97, CODE_101, CODE_87,
				CODE_35, CODE_31, CODE_6, CODE_67, CODE_23, CODE_59, CODE_79, CODE_41, CODE_64, CODE_73, CODE_22,
				CODE_54, CODE_94, CODE_120, CODE_51, CODE_46, CODE_5, CODE_8, CODE_21, CODE_0, CODE_24, CODE_103,
				CODE_30, CODE_102, CODE_36, CODE_29, CODE_39, CODE_49, CODE_69, CODE_112, CODE_72, CODE_90, CODE_86,
				CODE_85, CODE_11, CODE_113, CODE_122, CODE_61, CODE_40, CODE_96, CODE_1, CODE_62, CODE_53, CODE_116,
				CODE_10, CODE_50, CODE_55, CODE_118, CODE_33, CODE_89, CODE_117, CODE_9, CODE_27, CODE_99, CODE_7,
				CODE_37, CODE_43, CODE_84, CODE_92, CODE_38, CODE_124, CODE_58, CODE_91, CODE_13, CODE_16, CODE_14,
				CODE_66, CODE_77, CODE_20, CODE_110, CODE_107, CODE_81, CODE_52, CODE_28, CODE_75, CODE_56, CODE_82,
				CODE_17, CODE_45, CODE_68, CODE_44, CODE_47, CODE_74, CODE_57, CODE_32, CODE_19, CODE_42, CODE_93,
				CODE_98, CODE_2, CODE_104, CODE_78, CODE_76, CODE_100, CODE_60, CODE_105, CODE_70, CODE_123, CODE_109,
				CODE_71, CODE_63, CODE_34, CODE_65, CODE_106, CODE_115});
	}

	/**
	 * Allocates a new array on every call as well, in the listAll order.
	 */
	static ScriptOpcode[] listAllCached() {
		return (new ScriptOpcode[]{CODE_83, CODE_108, CODE_25, CODE_114, CODE_4, CODE_119, CODE_26, CODE_111, CODE_3,
				CODE_48, CODE_18, CODE_15, CODE_80, CODE_95, CODE_121, CODE_12, CODE_88, CODE_97, CODE_101, CODE_87,
				CODE_35, CODE_31, CODE_6, CODE_67, CODE_23, CODE_59, CODE_79, CODE_41, CODE_64, CODE_73, CODE_22,
				CODE_54, CODE_94, CODE_120, CODE_51, CODE_46, CODE_5, CODE_8, CODE_21, CODE_0, CODE_24, CODE_103,
				CODE_30, CODE_102, CODE_36, CODE_29, CODE_39, CODE_49, CODE_69, CODE_112, CODE_72, CODE_90, CODE_86,
				CODE_85, CODE_11, CODE_113, CODE_122, CODE_61, CODE_40, CODE_96, CODE_1, CODE_62, CODE_53, CODE_116,
				CODE_10, CODE_50, CODE_55, CODE_118, CODE_33, CODE_89, CODE_117, CODE_9, CODE_27, CODE_99, CODE_7,
				CODE_37, CODE_43, CODE_84, CODE_92, CODE_38, CODE_124, CODE_58, CODE_91, CODE_13, CODE_16, CODE_14,
				CODE_66, CODE_77, CODE_20, CODE_110, CODE_107, CODE_81, CODE_52, CODE_28, CODE_75, CODE_56, CODE_82,
				CODE_17, CODE_45, CODE_68, CODE_44, CODE_47, CODE_74, CODE_57, CODE_32, CODE_19, CODE_42, CODE_93,
				CODE_98, CODE_2, CODE_104, CODE_78, CODE_76, CODE_100, CODE_60, CODE_105, CODE_70, CODE_123, CODE_109,
				CODE_71, CODE_63, CODE_34, CODE_65, CODE_106, CODE_115});
	}

	static final void pushSetting(ScriptState scriptState, short i) {
		try {
			// Pushes LoginHandler.worldTypeB multiplied by -1047078207, writing just below the new
			// pointer as the other push handlers here do, without popping anything.
			scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = (-1047078207
					* LoginHandler.worldTypeB);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "es.aig(" + ')');
		}
	}

	static final void sendMessage(ScriptState scriptState, int i) {
		try {
			// Lowers the pointer once, then reads three adjacent values from the new index upward.
			scriptState.intStackPointer -= 722093407;
			// The first value fills the high 16 bits and the second is ORed into the low bits: 3
			// and 5 give 196613; a second value above 65535 would overlap the first.
			int menuAction = (scriptState.intStack[(-1511128099 * scriptState.intStackPointer)] << 16)
					| scriptState.intStack[(scriptState.intStackPointer * -1511128099) + 1];
			int selectedInventoryItem = scriptState.intStack[-1511128099 * scriptState.intStackPointer + 2];
			// The third value goes in as selectedInventoryItem, with fixed action type 10 and an
			// empty string.
			LocationDefinition.handleMenuAction(10, menuAction, selectedInventoryItem, "",
					-970494071);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "es.amy(" + ')');
		}
	}

	static final void runCommand(ScriptState scriptState, byte i) {
		try {
			// Hands the state's own sceneRenderer together with the state to KeyedNode.pushBounds.
			KeyedNode.pushBounds(scriptState.sceneRenderer, scriptState, 1057103299);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "es.aqr(" + ')');
		}
	}

	/**
	 * Reads ScriptOps.sharedInstance, so a null instance fails with a wrapped NullPointerException
	 * before anything is pushed.
	 */
	static final void pushMemberStatus(ScriptState scriptState, int i) {
		try {
			// Pushes 0 below major version 6, 0 for version 6 with minor below 10, and 1
			// otherwise: 5.x gives 0, 6.9 gives 0, 6.10 gives 1 and 7.0 gives 1. Both version
			// fields are multiplied before comparing.
			if (569610953 * ScriptOps.sharedInstance.majorVersion < 6) {
				scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
			} else {
				if (6 == ScriptOps.sharedInstance.majorVersion * 569610953) {
					if (i == 1612361698) {
						return;
					}
					if (1923465971 * ScriptOps.sharedInstance.minorVersion < 10) {
						scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
						return;
					}
				}
				scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = 1;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "es.agx(" + ')');
		}
	}

	/**
	 * In client state 17, switches the client state to 1 when flag
	 * <code>65280</code> is not set and the request sender is not ready.
	 */
	public static void checkLoginState(int flag) {
		try {
			// gameState is compared only after multiplying by -922924271; any other state leaves
			// everything unchanged.
			if (17 == client.gameState * -922924271) {
				if (!PlayerSync.isFlagSet(65280)) {
					if (flag == -70527986) {
						return;
					}

					if (!RequestSender.isUiActive((byte) -41)) {
						ScreenStateManager.updateClientState(1, 520854787);
						return;
					}
					if (flag == -70527986) {
						throw new IllegalStateException();
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException, including the IllegalStateException above, is rethrown wrapped
			// by ExceptionWrapper.
			throw ExceptionWrapper.wrapException(runtimeexception, "es.h(" + ')');
		}
	}

	/**
	 * Reflected, table-driven CRC over bytes[start, end). It starts from all ones, consumes one
	 * byte per step through Buffer.crcTable, and inverts the result at the end. An empty
	 * range returns 0, since -1 ^ 0xffffffff is 0. A flag of 1592559186 loops forever on any
	 * non-empty range.
	 */
	static int computeCrc(byte[] bytes, int start, int end, int flag) {
		try {
			// Starting from -1, all 32 bits set, means leading zero bytes still change the result.
			int crc = -1;
			// An end at or below start skips the loop; an index past the array end throws
			// ArrayIndexOutOfBoundsException, which is wrapped.
			for (int index = start; index < end; index++) {
				if (flag == 1592559186) {
					while (true) {
					}
				}

				// The mask turns the signed byte into 0 to 255, for example byte -1 into 255, so
				// no sign bits reach the index.
				int value = bytes[index] & 255;
				// The low eight bits of crc XOR the byte pick one of the 256 table entries.
				int tableIndex = (crc ^ value) & 255;
				// The unsigned shift fills the top eight bits with zeros; a signed shift would
				// copy in the sign bit from the all-ones start.
				int shifted = crc >>> 8;
				crc = Buffer.crcTable[tableIndex] ^ shifted;
			}
			// XOR with 0xffffffff is the same as ~crc.
			return crc ^ 0xffffffff;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"es.h(" + ')');
		}
	}

	/**
	 * With flag 1623662389 this returns true for opcodes 17, 11, 8, 6, 1 and 5 and false for every
	 * other value; with any other flag, an opcode outside 17, 11 and 8 throws
	 * IllegalStateException.
	 */
	static boolean isSpecialOpcode(int opcode, int flag) {
		try {
			// Opcodes 17, 11 and 8 skip every flag check and return true at once.
			if (17 != opcode && opcode != 11 && opcode != 8) {
				if (flag != 1623662389) {
					throw new IllegalStateException();
				}
				if (6 != opcode) {
					if (flag != 1623662389) {
						throw new IllegalStateException();
					}
					if (opcode != 1) {
						if (opcode != 5) {
							return false;
						}
						if (flag != 1623662389) {
							while (true) {
							}
						}
					}
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "es.em(" + ')');
		}
	}

	static {
		// CODE_83 already exists here. Each line builds one constant, and its place in this block
		// matches its place in the list arrays, so adding an opcode means adding it here, in the
		// field list and in all three arrays in the same position.
		CODE_108 = new ScriptOpcode(108);
		CODE_25 = new ScriptOpcode(25);
		CODE_114 = new ScriptOpcode(114);
		CODE_4 = new ScriptOpcode(4);
		CODE_119 = new ScriptOpcode(119);
		CODE_26 = new ScriptOpcode(26);
		CODE_111 = new ScriptOpcode(111);
		CODE_3 = new ScriptOpcode(3);
		CODE_48 = new ScriptOpcode(48);
		CODE_18 = new ScriptOpcode(18);
		CODE_15 = new ScriptOpcode(15);
		CODE_80 = new ScriptOpcode(80);
		CODE_95 = new ScriptOpcode(95);
		CODE_121 = new ScriptOpcode(121);
		CODE_12 = new ScriptOpcode(12);
		CODE_88 = new ScriptOpcode(88);
		CODE_97 = new ScriptOpcode(97);
		CODE_101 = new ScriptOpcode(101);
		CODE_87 = new ScriptOpcode(87);
		CODE_35 = new ScriptOpcode(35);
		CODE_31 = new ScriptOpcode(31);
		CODE_6 = new ScriptOpcode(6);
		CODE_67 = new ScriptOpcode(67);
		CODE_23 = new ScriptOpcode(23);
		CODE_59 = new ScriptOpcode(59);
		CODE_79 = new ScriptOpcode(79);
		CODE_41 = new ScriptOpcode(41);
		CODE_64 = new ScriptOpcode(64);
		CODE_73 = new ScriptOpcode(73);
		CODE_22 = new ScriptOpcode(22);
		CODE_54 = new ScriptOpcode(54);
		CODE_94 = new ScriptOpcode(94);
		CODE_120 = new ScriptOpcode(120);
		CODE_51 = new ScriptOpcode(51);
		CODE_46 = new ScriptOpcode(46);
		CODE_5 = new ScriptOpcode(5);
		CODE_8 = new ScriptOpcode(8);
		CODE_21 = new ScriptOpcode(21);
		CODE_0 = new ScriptOpcode(0);
		CODE_24 = new ScriptOpcode(24);
		CODE_103 = new ScriptOpcode(103);
		CODE_30 = new ScriptOpcode(30);
		CODE_102 = new ScriptOpcode(102);
		CODE_36 = new ScriptOpcode(36);
		CODE_29 = new ScriptOpcode(29);
		CODE_39 = new ScriptOpcode(39);
		CODE_49 = new ScriptOpcode(49);
		CODE_69 = new ScriptOpcode(69);
		CODE_112 = new ScriptOpcode(112);
		CODE_72 = new ScriptOpcode(72);
		CODE_90 = new ScriptOpcode(90);
		CODE_86 = new ScriptOpcode(86);
		CODE_85 = new ScriptOpcode(85);
		CODE_11 = new ScriptOpcode(11);
		CODE_113 = new ScriptOpcode(113);
		CODE_122 = new ScriptOpcode(122);
		CODE_61 = new ScriptOpcode(61);
		CODE_40 = new ScriptOpcode(40);
		CODE_96 = new ScriptOpcode(96);
		CODE_1 = new ScriptOpcode(1);
		CODE_62 = new ScriptOpcode(62);
		CODE_53 = new ScriptOpcode(53);
		CODE_116 = new ScriptOpcode(116);
		CODE_10 = new ScriptOpcode(10);
		CODE_50 = new ScriptOpcode(50);
		CODE_55 = new ScriptOpcode(55);
		CODE_118 = new ScriptOpcode(118);
		CODE_33 = new ScriptOpcode(33);
		CODE_89 = new ScriptOpcode(89);
		CODE_117 = new ScriptOpcode(117);
		CODE_9 = new ScriptOpcode(9);
		CODE_27 = new ScriptOpcode(27);
		CODE_99 = new ScriptOpcode(99);
		CODE_7 = new ScriptOpcode(7);
		CODE_37 = new ScriptOpcode(37);
		CODE_43 = new ScriptOpcode(43);
		CODE_84 = new ScriptOpcode(84);
		CODE_92 = new ScriptOpcode(92);
		CODE_38 = new ScriptOpcode(38);
		CODE_124 = new ScriptOpcode(124);
		CODE_58 = new ScriptOpcode(58);
		CODE_91 = new ScriptOpcode(91);
		CODE_13 = new ScriptOpcode(13);
		CODE_16 = new ScriptOpcode(16);
		CODE_14 = new ScriptOpcode(14);
		CODE_66 = new ScriptOpcode(66);
		CODE_77 = new ScriptOpcode(77);
		CODE_20 = new ScriptOpcode(20);
		CODE_110 = new ScriptOpcode(110);
		CODE_107 = new ScriptOpcode(107);
		CODE_81 = new ScriptOpcode(81);
		CODE_52 = new ScriptOpcode(52);
		CODE_28 = new ScriptOpcode(28);
		CODE_75 = new ScriptOpcode(75);
		CODE_56 = new ScriptOpcode(56);
		CODE_82 = new ScriptOpcode(82);
		CODE_17 = new ScriptOpcode(17);
		CODE_45 = new ScriptOpcode(45);
		CODE_68 = new ScriptOpcode(68);
		CODE_44 = new ScriptOpcode(44);
		CODE_47 = new ScriptOpcode(47);
		CODE_74 = new ScriptOpcode(74);
		CODE_57 = new ScriptOpcode(57);
		CODE_32 = new ScriptOpcode(32);
		CODE_19 = new ScriptOpcode(19);
		CODE_42 = new ScriptOpcode(42);
		CODE_93 = new ScriptOpcode(93);
		CODE_98 = new ScriptOpcode(98);
		CODE_2 = new ScriptOpcode(2);
		CODE_104 = new ScriptOpcode(104);
		CODE_78 = new ScriptOpcode(78);
		CODE_76 = new ScriptOpcode(76);
		CODE_100 = new ScriptOpcode(100);
		CODE_60 = new ScriptOpcode(60);
		CODE_105 = new ScriptOpcode(105);
		CODE_70 = new ScriptOpcode(70);
		CODE_123 = new ScriptOpcode(123);
		CODE_109 = new ScriptOpcode(109);
		CODE_71 = new ScriptOpcode(71);
		CODE_63 = new ScriptOpcode(63);
		CODE_34 = new ScriptOpcode(34);
		CODE_65 = new ScriptOpcode(65);
		CODE_106 = new ScriptOpcode(106);
		CODE_115 = new ScriptOpcode(115);
	}
}
