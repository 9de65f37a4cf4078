/*
 * Holds 104 fixed type descriptors, each pairing an id with a size, which are used to create
 * outgoing packets, as WidgetType.sendClientPacket does with type54. The descriptors are built
 * once in the static block. Some are then re-exported under sender-specific names declared after
 * that block. The remaining static helpers read and write shared client state such as the chat
 * flag, the selected child, a mixer copy and the shared loader. Most of them pass any
 * RuntimeException through ExceptionWrapper with a short method tag before rethrowing.
 */
package unnamed;

public class ObjectTypeTable {

	//~ Static ------------------------------------------------------------
	public static final ObjectTypeTable type0;
	/**
	 * The fields type0 through type103 are blank finals, so each must be assigned exactly once in
	 * the static block below, and typeN always receives id N.
	 */
	public static final ObjectTypeTable type1;
	public static final ObjectTypeTable type2;
	public static final ObjectTypeTable type3;
	public static final ObjectTypeTable type4;
	public static final ObjectTypeTable type5;
	public static final ObjectTypeTable type6;
	public static final ObjectTypeTable type7;
	public static final ObjectTypeTable type8;
	public static final ObjectTypeTable type9;
	public static final ObjectTypeTable type10;
	public static final ObjectTypeTable type11;
	public static final ObjectTypeTable type12;
	public static final ObjectTypeTable type13;
	public static final ObjectTypeTable type14;
	public static final ObjectTypeTable type15;
	public static final ObjectTypeTable type16;
	public static final ObjectTypeTable type17;
	public static final ObjectTypeTable type18;
	public static final ObjectTypeTable type19;
	public static final ObjectTypeTable type20;
	public static final ObjectTypeTable type21;
	public static final ObjectTypeTable type22;
	public static final ObjectTypeTable type23;
	public static final ObjectTypeTable type24;
	public static final ObjectTypeTable type25;
	public static final ObjectTypeTable type26;
	public static final ObjectTypeTable type27;
	public static final ObjectTypeTable type28;
	public static final ObjectTypeTable type29;
	public static final ObjectTypeTable type30;
	public static final ObjectTypeTable type31;
	public static final ObjectTypeTable type32;
	public static final ObjectTypeTable type33;
	public static final ObjectTypeTable type34;
	public static final ObjectTypeTable type35;
	public static final ObjectTypeTable type36;
	public static final ObjectTypeTable type37;
	public static final ObjectTypeTable type38;
	public static final ObjectTypeTable type39;
	public static final ObjectTypeTable type40;
	public static final ObjectTypeTable type41;
	public static final ObjectTypeTable type42;
	public static final ObjectTypeTable type43;
	public static final ObjectTypeTable type44;
	public static final ObjectTypeTable type45;
	public static final ObjectTypeTable type46;
	public static final ObjectTypeTable type47;
	public static final ObjectTypeTable type48;
	public static final ObjectTypeTable type49;
	public static final ObjectTypeTable type50;
	public static final ObjectTypeTable type51;
	public static final ObjectTypeTable type52;
	public static final ObjectTypeTable type53;
	public static final ObjectTypeTable type54;
	public static final ObjectTypeTable type55;
	public static final ObjectTypeTable type56;
	public static final ObjectTypeTable type57;
	public static final ObjectTypeTable type58;
	public static final ObjectTypeTable type59;
	public static final ObjectTypeTable type60;
	public static final ObjectTypeTable type61;
	public static final ObjectTypeTable type62;
	public static final ObjectTypeTable type63;
	public static final ObjectTypeTable type64;
	public static final ObjectTypeTable type65;
	public static final ObjectTypeTable type66;
	public static final ObjectTypeTable type67;
	public static final ObjectTypeTable type68;
	public static final ObjectTypeTable type69;
	public static final ObjectTypeTable type70;
	public static final ObjectTypeTable type71;
	public static final ObjectTypeTable type72;
	public static final ObjectTypeTable type73;
	public static final ObjectTypeTable type74;
	public static final ObjectTypeTable type75;
	public static final ObjectTypeTable type76;
	public static final ObjectTypeTable type77;
	public static final ObjectTypeTable type78;
	public static final ObjectTypeTable type79;
	public static final ObjectTypeTable type80;
	public static final ObjectTypeTable type81;
	public static final ObjectTypeTable type82;
	public static final ObjectTypeTable type83;
	public static final ObjectTypeTable type84;
	public static final ObjectTypeTable type85;
	public static final ObjectTypeTable type86;
	public static final ObjectTypeTable type87;
	public static final ObjectTypeTable type88;
	public static final ObjectTypeTable type89;
	public static final ObjectTypeTable type90;
	public static final ObjectTypeTable type91;
	public static final ObjectTypeTable type92;
	public static final ObjectTypeTable type93;
	public static final ObjectTypeTable type94;
	public static final ObjectTypeTable type95;
	public static final ObjectTypeTable type96;
	public static final ObjectTypeTable type97;
	public static final ObjectTypeTable type98;
	public static final ObjectTypeTable type99;
	public static final ObjectTypeTable type100;
	public static final ObjectTypeTable type101;
	public static final ObjectTypeTable type102;
	public static final ObjectTypeTable type103;
	
	static {
		// The first argument repeats the constant's number and the second is its size. Sizes here
		// run from -2 to 18, and 0 is used by type3, type86 and type91.
		type0 = new ObjectTypeTable(0, 6);
		type1 = new ObjectTypeTable(1, -2);
		type2 = new ObjectTypeTable(2, -1);
		type3 = new ObjectTypeTable(3, 0);
		type4 = new ObjectTypeTable(4, -2);
		type5 = new ObjectTypeTable(5, -1);
		type6 = new ObjectTypeTable(6, 8);
		type7 = new ObjectTypeTable(7, 8);
		type8 = new ObjectTypeTable(8, -2);
		type9 = new ObjectTypeTable(9, 6);
		type10 = new ObjectTypeTable(10, 1);
		type11 = new ObjectTypeTable(11, -1);
		type12 = new ObjectTypeTable(12, 8);
		type13 = new ObjectTypeTable(13, -1);
		type14 = new ObjectTypeTable(14, 18);
		type15 = new ObjectTypeTable(15, 11);
		type16 = new ObjectTypeTable(16, 16);
		type17 = new ObjectTypeTable(17, 9);
		type18 = new ObjectTypeTable(18, 4);
		type19 = new ObjectTypeTable(19, 8);
		type20 = new ObjectTypeTable(20, 8);
		type21 = new ObjectTypeTable(21, 8);
		type22 = new ObjectTypeTable(22, 8);
		type23 = new ObjectTypeTable(23, -1);
		type24 = new ObjectTypeTable(24, -1);
		type25 = new ObjectTypeTable(25, -1); // its op (ScriptOps9.queueTextPacket) writes a one-byte length
		type26 = new ObjectTypeTable(26, 1);
		type27 = new ObjectTypeTable(27, -2);
		type28 = new ObjectTypeTable(28, 8);
		type29 = new ObjectTypeTable(29, 7);
		type30 = new ObjectTypeTable(30, 3);
		type31 = new ObjectTypeTable(31, -2);
		type32 = new ObjectTypeTable(32, -1);
		type33 = new ObjectTypeTable(33, 3);
		type34 = new ObjectTypeTable(34, -1);
		type35 = new ObjectTypeTable(35, 3);
		type36 = new ObjectTypeTable(36, 7);
		type37 = new ObjectTypeTable(37, 9);
		type38 = new ObjectTypeTable(38, 4);
		type39 = new ObjectTypeTable(39, 3);
		type40 = new ObjectTypeTable(40, 9);
		type41 = new ObjectTypeTable(41, 9);
		type42 = new ObjectTypeTable(42, 11);
		type43 = new ObjectTypeTable(43, 1); 
		type44 = new ObjectTypeTable(44, -1);
		type45 = new ObjectTypeTable(45, 3);
		type46 = new ObjectTypeTable(46, -1);
		type47 = new ObjectTypeTable(47, -2);
		type48 = new ObjectTypeTable(48, 3);
		type49 = new ObjectTypeTable(49, 2);
		type50 = new ObjectTypeTable(50, 4);
		type51 = new ObjectTypeTable(51, 7);
		type52 = new ObjectTypeTable(52, 3);
		type53 = new ObjectTypeTable(53, -1);
		type54 = new ObjectTypeTable(54, 4);
		type55 = new ObjectTypeTable(55, 2);
		type56 = new ObjectTypeTable(56, 4);
		type57 = new ObjectTypeTable(57, 7);
		type58 = new ObjectTypeTable(58, 4);
		type59 = new ObjectTypeTable(59, -1);
		type60 = new ObjectTypeTable(60, 4);
		type61 = new ObjectTypeTable(61, 1);
		type62 = new ObjectTypeTable(62, -1);
		type63 = new ObjectTypeTable(63, 12);
		type64 = new ObjectTypeTable(64, 3);
		type65 = new ObjectTypeTable(65, -1);
		type66 = new ObjectTypeTable(66, 3);
		type67 = new ObjectTypeTable(67, 9);
		type68 = new ObjectTypeTable(68, -1);
		type69 = new ObjectTypeTable(69, 3);
		type70 = new ObjectTypeTable(70, 6);
		type71 = new ObjectTypeTable(71, 3);
		type72 = new ObjectTypeTable(72, 3);
		type73 = new ObjectTypeTable(73, -1);
		type74 = new ObjectTypeTable(74, 7);
		type75 = new ObjectTypeTable(75, 4);
		type76 = new ObjectTypeTable(76, -1);
		type77 = new ObjectTypeTable(77, 3);
		type78 = new ObjectTypeTable(78, 8);
		type79 = new ObjectTypeTable(79, -1);
		type80 = new ObjectTypeTable(80, -1);
		type81 = new ObjectTypeTable(81, 9);
		type82 = new ObjectTypeTable(82, 9);
		type83 = new ObjectTypeTable(83, 7);
		type84 = new ObjectTypeTable(84, -1);
		type85 = new ObjectTypeTable(85, -1);
		type86 = new ObjectTypeTable(86, 0);
		type87 = new ObjectTypeTable(87, 16);
		type88 = new ObjectTypeTable(88, 17);
		type89 = new ObjectTypeTable(89, -1);
		type90 = new ObjectTypeTable(90, 3);
		type91 = new ObjectTypeTable(91, 0);
		type92 = new ObjectTypeTable(92, -2);
		type93 = new ObjectTypeTable(93, 4);
		type94 = new ObjectTypeTable(94, 8);
		type95 = new ObjectTypeTable(95, 2);
		type96 = new ObjectTypeTable(96, 15);
		type97 = new ObjectTypeTable(97, 5);
		type98 = new ObjectTypeTable(98, 3);
		type99 = new ObjectTypeTable(99, 2);
		type100 = new ObjectTypeTable(100, 3);
		type101 = new ObjectTypeTable(101, -1);
		type102 = new ObjectTypeTable(102, 7);
		type103 = new ObjectTypeTable(103, 3);
	}

	// Scales the low seven bits, clamped to 2..126, and keeps the remaining high bits.
	public static int scaleClamped(int packetValue, int scalar, int placeholder) {
		try {
			// Only bits 0 to 6 are scaled. With packetValue 0x1A3 and scalar 256, the low bits are
			// 35, and 35 * 256 >> 7 gives 70.
			int scaledValue = ((packetValue & 0x7F) * scalar) >> 7;
			// Out-of-range results are clamped only when placeholder exceeds 1789412997. Otherwise
			// an IllegalStateException is thrown and then wrapped by the catch below. For low bits
			// 1 and scalar 128, 1 * 128 >> 7 is 1, so the result becomes 2.
			if (scaledValue < 2) {
				if (placeholder > 1789412997) {
					scaledValue = 2;
				} else {
					throw new IllegalStateException();
				}
			} else if (scaledValue > 126) {
				if (placeholder > 1789412997) {
					scaledValue = 126;
				} else {
					throw new IllegalStateException();
				}
			}
			// The mask 0xFF80 keeps bits 7 to 15 and drops anything from bit 16 up. Continuing the
			// example, 0x1A3 & 0xFF80 is 384, so the method returns 454.
			return (packetValue & 0xFF80) + scaledValue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ih.a(" + ')');
		}
	}

	public static void clearPendingWidget(int unusedCode) {
		try {
			// With no chat open there is nothing to close: the method returns early, or throws
			// when unusedCode is 1753838152 or more.
			if (!client.chatOpen) {
				if (unusedCode >= 1753838152) throw new IllegalStateException();
				return;
			}

			// The definition is looked up from the target id and selected child index, each
			// multiplied by its own constant. A null result skips both the close request and the
			// markEntitySeen call.
			ObjectDefinition definition = ChatState.getDefinition(ArchiveIds.targetId * -809636661, client.selectedChildIndex * 2131838543, -426767667);
			if (definition != null && definition.closeHandler != null) {
				// A close handler is queued as a Request pairing the definition with its handler
				// args before any state is reset. With unusedCode at or above 1753838152 the
				// method returns here and leaves chatOpen set.
				if (unusedCode < 1753838152) {
					Request request = new Request();
					request.primary = definition;
					request.args = definition.closeHandler;
					SocketConnection.submitRequest(request, (byte)-71);
				} else {
					return;
				}
			}

			// These three assignments run whether or not a handler was found, so a definition
			// without a closeHandler still closes the chat.
			client.fallbackLevel = 196906711;
			client.selectedItemId = -377623785;
			client.chatOpen = false;
			// The definition is checked again because the lookup may have returned null, and only
			// a found definition is passed to markEntitySeen.
			if (null != definition) {
				ClientState.markEntitySeen(definition, 16342619);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ih.ke(").append(')').toString());
		}
	}

	static final void runOpFour(ObjectDefinition objDef, TileGroup tileGroup, ScriptState scriptState, int unusedA) {
		try {
			// Only definitions whose bitFlags, multiplied by -1477635839, equal 4 reach
			// setFontOption. Both branches below return, so unusedA does not change the outcome.
			if (objDef.bitFlags * -1477635839 != 4)
				if (unusedA == 591886901) return;
				else return;
			
			TextStyleOps.setFontOption(objDef, tileGroup, scriptState, 1613592142);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ih.go(").append(')').toString());
		}
	}

	static MixerState copyWithDefaults(MixerState source, int unusedA) {
		try {
			// A null source yields a default MixerState instead of failing. The setValue call
			// below is applied to the new object, not to source.
			MixerState copy = null == source ? new MixerState() : new MixerState(source);
			copy.setValue(9, 128, 606915083);
			return copy;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ih.e(").append(')').toString());
		}
	}
	
	//~ Instance ----------------------------------------------------------
	
	final int id;
	/**
	 * Holds the constructor's size argument multiplied by -1840544915, just as id holds its
	 * argument multiplied by -1411598003. Reading either back therefore takes the matching inverse
	 * factor.
	 */
	final int size;
	
	ObjectTypeTable(int id, int size) {
		try {
			this.id = -1411598003 * id;
			this.size = size * -1840544915;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ih.<init>(").append(')').toString());
		}
	}

	static boolean isLoaderValid(int unusedA) {
		try {
			// The result comes solely from FileCache2.isValid on the shared loader's recolorTo;
			// the unusedA argument is not consulted.
			return FileCache2.isValid(NewsFeed.sharedLoader.recolorTo, -1197336223);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ih.h(").append(')').toString());
		}
	}

	/**
	 * True while ctrl (client key 82) is held. Walk and interaction packets carry it as their
	 * run flag, so a ctrl-click runs to the target.
	 */
	static boolean isFlagSet(int guard) {
		// The guard argument is passed on to hasFlag unchanged.
		return ArrayMask.cache.hasFlag(82, guard);
	}

	/*
	 * Outgoing packets named by their senders. Nothing kept shows their opcodes: each is an
	 * otherwise unused type whose size fits what the sender writes (-1 for the string packets,
	 * 2 for the one short, 4 for the one int).
	 */
	public static final ObjectTypeTable packetType = type2;
	/**
	 * These aliases are initialized in textual order after the static block, so the typeN fields
	 * they copy are already set. Moving them above that block would leave them null. Each alias is
	 * the same instance as its typeN, so either name compares equal by reference.
	 */
	public static final ObjectTypeTable chatPacket = type13;
	public static final ObjectTypeTable stringRequest = type23;
	public static final ObjectTypeTable messageType = type24;
	public static final ObjectTypeTable NAME_REQUEST = type46;
	public static final ObjectTypeTable stringFlagsRequest = type65;
	public static final ObjectTypeTable resultPacket = type49;
	public static final ObjectTypeTable positionPacket = type18;
}
