/*
 * Rebuilds a standard MIDI byte array in data from a packed form that splits each kind of value
 * into its own stream, and can then scan that array into a per-program table of played notes held
 * in cache. The static loaders fetch bytes from an Archive, return null when none come back, and
 * otherwise run the constructor. The constructor makes two passes: one counts opcodes and
 * controller numbers to size the output and find where each stream starts, and one writes the
 * header and every track by pulling successive values from those streams. The note-table methods
 * walk data through a TrackReader, follow bank and program per channel, and flag each sounded
 * note. They do nothing while cache is non-null, and the clearing methods set it to null so the
 * table can be rebuilt.
 */
package unnamed;

public class MidiSequence extends AudioSource {

	/**
	 * Rebuilt MIDI bytes, sized exactly by the constructor's counting pass; every note-table
	 * method reads them through a TrackReader.
	 */
	byte[] data;
	/**
	 * Maps a program number to a 128-entry array of note flags; null means the table has not been
	 * built or was dropped.
	 */
	EntryStore cache;

	/**
	 * Returns null when the archive gives no bytes for this id pair; otherwise the bytes are
	 * decoded at once.
	 */
	static MidiSequence loadSequence(Archive archive, int archiveId, int hash) {
		byte[] bytes = archive.getFile(archiveId, hash, (short) 12569);
		if (bytes == null) {
			return null;
		} else {
			return new MidiSequence(new Buffer(bytes));
		}
	}

	// Rebuilds a standard MIDI file from the packed form, where every kind of value lives in its own stream.
	MidiSequence(Buffer input) {
		// track count and division are stored in the last three bytes
		input.position = (input.data.length - 3) * 1982358795;
		int trackCount = input.readUnsignedByte((short) 707);
		int division = input.readUnsignedShort((byte) 27);
		// 14 bytes of file header, plus 10 per track: the eight-byte chunk header and the two
		// bytes written after the end opcode's status.
		int length = 14 + trackCount * 10;
		input.position = 0;
		int tempoCount = 0;
		int noteOnCount = 0;
		int noteOffCount = 0;
		int controllerCount = 0;
		int pitchBendCount = 0;
		int channelPressureCount = 0;
		int keyPressureCount = 0;
		int programChangeCount = 0;

		// count the opcodes of every track
		for (int track = 0; track < trackCount; ++track) {
			int lastOpcode = -1;
			while (true) {
				int opcode = input.readUnsignedByte((short) 24374);
				// Mirrors the second pass, where a status byte is written only when the full
				// opcode differs from the previous low nibble, so that byte is counted here.
				// Opcodes with a nonzero high nibble always count.
				if (opcode != lastOpcode) {
					++length;
				}

				lastOpcode = opcode & 15;
				// Opcode 7 ends the track. 23 is tempo, and any other opcode is classified by its
				// low nibble. A low nibble of 7 to 15 on anything but 7 or 23 throws.
				if (opcode == 7) {
					break;
				}

				if (opcode == 23) {
					++tempoCount;
				} else if (lastOpcode == 0) {
					++noteOnCount;
				} else if (lastOpcode == 1) {
					++noteOffCount;
				} else if (lastOpcode == 2) {
					++controllerCount;
				} else if (lastOpcode == 3) {
					++pitchBendCount;
				} else if (lastOpcode == 4) {
					++channelPressureCount;
				} else if (lastOpcode == 5) {
					++keyPressureCount;
				} else {
					if (lastOpcode != 6) {
						throw new RuntimeException();
					}

					++programChangeCount;
				}
			}
		}

		// Tempo events add five bytes (two marker bytes and three data bytes). Note on, note off,
		// controller, pitch bend and key pressure add two data bytes each, while channel pressure
		// and program change add one.
		length += 5 * tempoCount + 2 * (noteOnCount + noteOffCount + controllerCount + pitchBendCount + keyPressureCount)
				+ (channelPressureCount + programChangeCount);
		// The delta stream follows the opcode stream directly. It holds one delta per event, plus
		// one per track for its end opcode.
		int deltaOffset = input.position * 1993162403;
		int eventCount = trackCount + tempoCount + controllerCount + noteOnCount + noteOffCount + pitchBendCount
				+ channelPressureCount + keyPressureCount + programChangeCount;

		// skip the delta times to reach the controller numbers
		for (int event = 0; event < eventCount; ++event) {
			input.readDelta(-684578797);
		}

		// The delta stream's byte size is added as is, so each delta is counted as taking the same
		// number of bytes in the output.
		length += input.position * 1993162403 - deltaOffset;
		int controllerOffset = input.position * 1993162403;
		int modWheelCount = 0;
		int modWheelLsbCount = 0;
		int volumeCount = 0;
		int volumeLsbCount = 0;
		int panCount = 0;
		int panLsbCount = 0;
		int nrpnMsbCount = 0;
		int nrpnLsbCount = 0;
		int rpnMsbCount = 0;
		int rpnLsbCount = 0;
		int switchCount = 0;
		int otherControllerCount = 0;
		int controllerNumber = 0;

		for (int event = 0; event < controllerCount; ++event) {
			// Controller numbers are stored as differences from the previous number, modulo 128.
			// For example, previous 120 with byte 10 gives 130 & 127 = 2, which is counted as an
			// other controller.
			controllerNumber = controllerNumber + input.readUnsignedByte((short) 22693) & 127;
			if (controllerNumber == 0 || controllerNumber == 32) {
				// bank selects share the program stream
				++programChangeCount;
			} else if (controllerNumber == 1) {
				++modWheelCount;
			} else if (controllerNumber == 33) {
				++modWheelLsbCount;
			} else if (controllerNumber == 7) {
				++volumeCount;
			} else if (controllerNumber == 39) {
				++volumeLsbCount;
			} else if (controllerNumber == 10) {
				++panCount;
			} else if (controllerNumber == 42) {
				++panLsbCount;
			} else if (controllerNumber == 99) {
				++nrpnMsbCount;
			} else if (controllerNumber == 98) {
				++nrpnLsbCount;
			} else if (controllerNumber == 101) {
				++rpnMsbCount;
			} else if (controllerNumber == 100) {
				++rpnLsbCount;
			} else if (controllerNumber == 64 || controllerNumber == 65 || controllerNumber == 120
					|| controllerNumber == 121 || controllerNumber == 123) {
				++switchCount;
			} else {
				++otherControllerCount;
			}
		}

		// The opcode stream starts the input, and the second pass reads it straight from the
		// array. The other streams lie back to back in exactly this order, each sized by a count
		// from above.
		int opcodeOffset = 0;
		int switchOffset = input.position * 1993162403;
		input.position += switchCount * 1982358795;
		int keyPressureOffset = input.position * 1993162403;
		input.position += keyPressureCount * 1982358795;
		int channelPressureOffset = input.position * 1993162403;
		input.position += channelPressureCount * 1982358795;
		int pitchBendMsbOffset = input.position * 1993162403;
		input.position += pitchBendCount * 1982358795;
		int modWheelOffset = input.position * 1993162403;
		input.position += modWheelCount * 1982358795;
		int volumeOffset = input.position * 1993162403;
		input.position += volumeCount * 1982358795;
		int panOffset = input.position * 1993162403;
		input.position += panCount * 1982358795;
		int keyOffset = input.position * 1993162403;
		// Note on, note off and key pressure all take their keys from this one stream.
		input.position += (noteOnCount + noteOffCount + keyPressureCount) * 1982358795;
		int noteOnVelocityOffset = input.position * 1993162403;
		input.position += noteOnCount * 1982358795;
		int otherControllerOffset = input.position * 1993162403;
		input.position += otherControllerCount * 1982358795;
		int noteOffVelocityOffset = input.position * 1993162403;
		input.position += noteOffCount * 1982358795;
		int modWheelLsbOffset = input.position * 1993162403;
		input.position += modWheelLsbCount * 1982358795;
		int volumeLsbOffset = input.position * 1993162403;
		input.position += volumeLsbCount * 1982358795;
		int panLsbOffset = input.position * 1993162403;
		input.position += panLsbCount * 1982358795;
		// The program stream also holds bank-select values, since controllers 0 and 32 were
		// counted into programChangeCount.
		int programOffset = input.position * 1993162403;
		input.position += programChangeCount * 1982358795;
		int pitchBendLsbOffset = input.position * 1993162403;
		input.position += pitchBendCount * 1982358795;
		int nrpnMsbOffset = input.position * 1993162403;
		input.position += nrpnMsbCount * 1982358795;
		int nrpnLsbOffset = input.position * 1993162403;
		input.position += nrpnLsbCount * 1982358795;
		int rpnMsbOffset = input.position * 1993162403;
		input.position += rpnMsbCount * 1982358795;
		int rpnLsbOffset = input.position * 1993162403;
		input.position += rpnLsbCount * 1982358795;
		int tempoOffset = input.position * 1993162403;
		input.position += tempoCount * 1652109089;
		data = new byte[length];
		Buffer output = new Buffer(data);
		// file header chunk
		output.writeInt(1297377380, -1968599633);
		output.writeInt(6, -1962623714);
		// Format 1 when there is more than one track, otherwise format 0.
		output.writeShort(trackCount > 1 ? 1 : 0, (byte) -29);
		output.writeShort(trackCount, (byte) 31);
		output.writeShort(division, (byte) 36);
		// Rewinds to the delta stream. Every event, including each track's end, consumes exactly
		// one delta in the same order as the opcodes.
		input.position = deltaOffset * 1982358795;
		int channel = 0;
		int key = 0;
		int noteOnVelocity = 0;
		int noteOffVelocity = 0;
		int pitchBend = 0;
		int channelPressure = 0;
		int keyPressure = 0;
		// Running values (channel, key, velocities, bend, pressures and per-controller values) are
		// never reset between tracks. Each stored byte is a difference from the last value of its
		// kind.
		int[] controllerValues = new int[128];
		int controller = 0;

		for (int track = 0; track < trackCount; ++track) {
			// track chunk header; its length is filled in once the track ends
			output.writeInt(1297379947, -2049698721);
			output.position -= 660499412;
			// The chunk length is later taken as the number of bytes written since this point.
			int trackStart = output.position * 1993162403;
			int lastOpcode = -1;

			while (true) {
				output.writeDelta(input.readDelta(1900545515), 962716835);
				int opcode = input.data[opcodeOffset++] & 255;
				// Running status: when the opcode equals the previous low nibble, no status byte
				// is written.
				boolean statusChanged = opcode != lastOpcode;
				lastOpcode = opcode & 15;
				if (opcode == 7) {
					if (statusChanged) {
						output.writeEvent(255, (byte) 7);
					}

					output.writeEvent(47, (byte) -35);
					output.writeEvent(0, (byte) -102);
					// The track's length is written only after its end event, because it depends
					// on every byte before it.
					output.writeLengthInt(output.position * 1993162403 - trackStart, (byte) 28);
					break;
				}

				if (opcode == 23) {
					if (statusChanged) {
						output.writeEvent(255, (byte) -115);
					}

					output.writeEvent(81, (byte) -88);
					output.writeEvent(3, (byte) -18);
					// The three tempo bytes are copied raw, not accumulated.
					output.writeEvent(input.data[tempoOffset++], (byte) 5);
					output.writeEvent(input.data[tempoOffset++], (byte) 10);
					output.writeEvent(input.data[tempoOffset++], (byte) -119);
				} else {
					// The high nibble toggles channel bits. For example, channel 0 with opcode
					// 0x30 becomes channel 3, a note on with status 0x93; a following opcode 0
					// reuses that status.
					channel ^= opcode >> 4;
					if (lastOpcode == 0) {
						if (statusChanged) {
							output.writeEvent(144 + channel, (byte) -65);
						}

						// For example, key 60 with stored byte -2 gives 58; the & 127 wraps any
						// overflow into seven bits.
						key += input.data[keyOffset++];
						noteOnVelocity += input.data[noteOnVelocityOffset++];
						output.writeEvent(key & 127, (byte) -85);
						output.writeEvent(noteOnVelocity & 127, (byte) -53);
					} else if (lastOpcode == 1) {
						if (statusChanged) {
							output.writeEvent(128 + channel, (byte) -87);
						}

						key += input.data[keyOffset++];
						noteOffVelocity += input.data[noteOffVelocityOffset++];
						output.writeEvent(key & 127, (byte) -73);
						output.writeEvent(noteOffVelocity & 127, (byte) -100);
					} else if (lastOpcode == 2) {
						if (statusChanged) {
							output.writeEvent(176 + channel, (byte) -34);
						}

						// Rebuilt exactly as in the counting pass, so each controller reads the
						// same stream it was counted against.
						controller = controller + input.data[controllerOffset++] & 127;
						output.writeEvent(controller, (byte) -10);
						byte delta;
						if (controller == 0 || controller == 32) {
							delta = input.data[programOffset++];
						} else if (controller == 1) {
							delta = input.data[modWheelOffset++];
						} else if (controller == 33) {
							delta = input.data[modWheelLsbOffset++];
						} else if (controller == 7) {
							delta = input.data[volumeOffset++];
						} else if (controller == 39) {
							delta = input.data[volumeLsbOffset++];
						} else if (controller == 10) {
							delta = input.data[panOffset++];
						} else if (controller == 42) {
							delta = input.data[panLsbOffset++];
						} else if (controller == 99) {
							delta = input.data[nrpnMsbOffset++];
						} else if (controller == 98) {
							delta = input.data[nrpnLsbOffset++];
						} else if (controller == 101) {
							delta = input.data[rpnMsbOffset++];
						} else if (controller == 100) {
							delta = input.data[rpnLsbOffset++];
						} else if (controller == 64 || controller == 65 || controller == 120
								|| controller == 121 || controller == 123) {
							delta = input.data[switchOffset++];
						} else {
							delta = input.data[otherControllerOffset++];
						}

						// For example, last volume 100 with delta -10 gives 90.
						int value = delta + controllerValues[controller];
						controllerValues[controller] = value;
						output.writeEvent(value & 127, (byte) -7);
					} else if (lastOpcode == 3) {
						if (statusChanged) {
							output.writeEvent(224 + channel, (byte) -42);
						}

						// Bend is a 14-bit value built from two difference streams. For example,
						// 8192 plus LSB delta 0 plus MSB delta 1 shifted by 7 gives 8320, which is
						// written as 0 then 65.
						pitchBend = pitchBend + input.data[pitchBendLsbOffset++] + (input.data[pitchBendMsbOffset++] << 7);
						output.writeEvent(pitchBend & 127, (byte) -7);
						output.writeEvent(pitchBend >> 7 & 127, (byte) -114);
					} else if (lastOpcode == 4) {
						if (statusChanged) {
							output.writeEvent(208 + channel, (byte) -45);
						}

						channelPressure += input.data[channelPressureOffset++];
						output.writeEvent(channelPressure & 127, (byte) -43);
					} else if (lastOpcode == 5) {
						if (statusChanged) {
							output.writeEvent(160 + channel, (byte) -11);
						}

						key += input.data[keyOffset++];
						keyPressure += input.data[keyPressureOffset++];
						output.writeEvent(key & 127, (byte) -91);
						output.writeEvent(keyPressure & 127, (byte) -26);
					} else {
						if (lastOpcode != 6) {
							throw new RuntimeException();
						}

						if (statusChanged) {
							output.writeEvent(192 + channel, (byte) -91);
						}

						// Program numbers are copied raw from the shared program stream, not
						// accumulated.
						output.writeEvent(input.data[programOffset++], (byte) -118);
					}
				}
			}
		}

	}

	// Marks, per program, which notes the sequence plays.
	void buildPatchCache() {
		// Once built, the table stays until one of the clearing methods sets cache to null.
		if (cache != null) {
			return;
		}

		cache = new EntryStore(16);

		int[] banks = new int[16];
		int[] programs = new int[16];
		// channel 10 starts on the percussion bank
		programs[9] = 128;
		banks[9] = 128;

		TrackReader reader = new TrackReader(data);

		int trackCount = reader.getTrackCount();
		// Every track is primed with the same calls used after each event, so each has a pending
		// time before the first nextTrack.
		for (int track = 0; track < trackCount; ++track) {
			reader.prepareTrack(track);
			reader.initTrack(track);
			reader.scheduleTrack(track);
		}

		while (true) {
			int track = reader.nextTrack();

			int tick = reader.nextTicks[track];
			// Reads every event of the chosen track that falls on the same tick, re-arming the
			// track after each one.
			while (reader.nextTicks[track] == tick) {
				reader.prepareTrack(track);
				int eventWord = reader.readEvent(track);

				// An event word of 1 marks a track's end. The walk stops only when the reader
				// reports all tracks done; otherwise it moves on to the next track.
				if (eventWord == 1) {
					reader.resetTrack();
					reader.scheduleTrack(track);
					if (reader.isDone()) {
						return;
					}
					break;
				}

				// The status is in the low byte, the first data byte in bits 8 to 15, and the
				// second in bits 16 to 23.
				int command = eventWord & 0xf0;
				if (command == 176) {
					int channel = eventWord & 0xf;
					int controller = eventWord >> 8 & 0x7f;
					int value = eventWord >> 16 & 0x7f;
					if (controller == 0) {
						// Replaces only the MSB bits. For example, value 1 sets banks to 16384,
						// and a later program 5 gives program number 16389.
						banks[channel] = (banks[channel] & ~0x1fc000) + (value << 14);
					}

					if (controller == 32) {
						banks[channel] = (banks[channel] & ~0x3f80) + (value << 7);
					}
				}

				if (command == 192) {
					int channel = eventWord & 0xf;
					programs[channel] = banks[channel] + (eventWord >> 8 & 0x7f);
				}

				if (command == 144) {
					int channel = eventWord & 0xf;
					int note = eventWord >> 8 & 0x7f;
					int velocity = eventWord >> 16 & 0x7f;
					// A note on with velocity 0 is skipped, so only sounded notes are flagged.
					if (velocity > 0) {
						int programNumber = programs[channel];

						CacheNode notes = (CacheNode) cache.get(programNumber);
						// A program's flag array is created on its first sounded note.
						if (notes == null) {
							notes = new CacheNode(new byte[128]);
							cache.put(notes, programNumber);
						}

						((byte[]) notes.value)[note] = (byte) 1;
					}
				}

				reader.initTrack(track);
				reader.scheduleTrack(track);
			}
		}
	}

	void clearPatchCache() {
		cache = null;
	}

	/**
	 * Performs the same walk as buildPatchCache and builds the same per-program note table.
	 */
	void loadUsedNotes() {
		// Keeps any existing table, so calling this after another builder does nothing until cache
		// is cleared.
		if (this.cache != null) {
			return;
		}

		this.cache = new EntryStore(16);

		int[] banks = new int[16];
		int[] programs = new int[16];
		// channel 10 starts on the percussion bank
		programs[9] = 128;
		banks[9] = 128;

		TrackReader reader = new TrackReader(data);

		int trackCount = reader.getTrackCount();
		for (int track = 0; track < trackCount; ++track) {
			reader.prepareTrack(track);
			reader.initTrack(track);
			reader.scheduleTrack(track);
		}

		while (true) {
			int track = reader.nextTrack();

			int tick = reader.nextTicks[track];
			while (reader.nextTicks[track] == tick) {
				reader.prepareTrack(track);
				int eventWord = reader.readEvent(track);

				if (eventWord == 1) {
					reader.resetTrack();
					reader.scheduleTrack(track);
					if (reader.isDone()) {
						return;
					}
					break;
				}

				int command = eventWord & 0xf0;
				if (command == 176) {
					int channel = eventWord & 0xf;
					int controller = eventWord >> 8 & 0x7f;
					int value = eventWord >> 16 & 0x7f;
					if (controller == 0) {
						banks[channel] = (banks[channel] & ~0x1fc000) + (value << 14);
					}

					if (controller == 32) {
						banks[channel] = (banks[channel] & ~0x3f80) + (value << 7);
					}
				}

				if (command == 192) {
					int channel = eventWord & 0xf;
					programs[channel] = banks[channel] + (eventWord >> 8 & 0x7f);
				}

				if (command == 144) {
					int channel = eventWord & 0xf;
					int note = eventWord >> 8 & 0x7f;
					// Only note ons with nonzero velocity reach the table.
					if ((eventWord >> 16 & 0x7f) > 0) {
						int programNumber = programs[channel];
						CacheNode notes = (CacheNode) this.cache.get(programNumber);
						if (notes == null) {
							notes = new CacheNode(new byte[128]);
							this.cache.put(notes, programNumber);
						}

						((byte[]) notes.value)[note] = 1;
					}
				}

				reader.initTrack(track);
				reader.scheduleTrack(track);
			}
		}
	}

	/**
	 * Performs the same walk as buildPatchCache and builds the same per-program note table.
	 */
	void prepareUsedNotes() {
		// Keeps any existing table, so calling this after another builder does nothing until cache
		// is cleared.
		if (this.cache != null) {
			return;
		}

		this.cache = new EntryStore(16);

		int[] banks = new int[16];
		int[] programs = new int[16];
		// channel 10 starts on the percussion bank
		programs[9] = 128;
		banks[9] = 128;

		TrackReader reader = new TrackReader(data);

		int trackCount = reader.getTrackCount();
		for (int track = 0; track < trackCount; ++track) {
			reader.prepareTrack(track);
			reader.initTrack(track);
			reader.scheduleTrack(track);
		}

		while (true) {
			int track = reader.nextTrack();

			int tick = reader.nextTicks[track];
			while (reader.nextTicks[track] == tick) {
				reader.prepareTrack(track);
				int eventWord = reader.readEvent(track);

				if (eventWord == 1) {
					reader.resetTrack();
					reader.scheduleTrack(track);
					if (reader.isDone()) {
						return;
					}
					break;
				}

				int command = eventWord & 0xf0;
				if (command == 176) {
					int channel = eventWord & 0xf;
					int controller = eventWord >> 8 & 0x7f;
					int value = eventWord >> 16 & 0x7f;
					if (controller == 0) {
						banks[channel] = (banks[channel] & ~0x1fc000) + (value << 14);
					}

					if (controller == 32) {
						banks[channel] = (banks[channel] & ~0x3f80) + (value << 7);
					}
				}

				if (command == 192) {
					int channel = eventWord & 0xf;
					programs[channel] = banks[channel] + (eventWord >> 8 & 0x7f);
				}

				if (command == 144) {
					int channel = eventWord & 0xf;
					int note = eventWord >> 8 & 0x7f;
					if ((eventWord >> 16 & 0x7f) > 0) {
						int programNumber = programs[channel];
						CacheNode notes = (CacheNode) this.cache.get(programNumber);
						if (notes == null) {
							notes = new CacheNode(new byte[128]);
							this.cache.put(notes, programNumber);
						}

						((byte[]) notes.value)[note] = 1;
					}
				}

				reader.initTrack(track);
				reader.scheduleTrack(track);
			}
		}
	}

	/**
	 * Returns null when the archive gives no bytes for group and file; otherwise decodes them at
	 * once.
	 */
	static MidiSequence fetchSequence(Archive arc, int group, int file) {
		byte[] bytes = arc.getFile(group, file, (short) 11439);
		if (bytes == null) {
			return null;
		} else {
			return new MidiSequence(new Buffer(bytes));
		}
	}

	/**
	 * Dropping the table lets the next builder call rebuild it from data.
	 */
	void releaseUsedNotes() {
		cache = null;
	}

	/**
	 * Returns null when the archive gives no bytes for group and file; otherwise decodes them at
	 * once.
	 */
	static MidiSequence readSequence(Archive arc, int group, int file) {
		byte[] bytes = arc.getFile(group, file, (short) -12060);
		if (bytes == null) {
			return null;
		} else {
			return new MidiSequence(new Buffer(bytes));
		}
	}

	/**
	 * Sets cache to null, as the other clearing methods do, so the table can be rebuilt.
	 */
	void discardUsedNotes() {
		cache = null;
	}
}
