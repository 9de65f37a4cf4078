/*
 * Holds a triangle mesh as parallel arrays indexed by vertex, face and texture number. Optional
 * per-face arrays stay null when the mesh lacks that attribute, and there are also lists of
 * triangles, points and bones. A mesh comes from one of three paths: parsing archive bytes, where
 * the byte constructor picks one of two layouts by the last two bytes; filling a capacity-sized
 * empty model through the add methods; or merging several meshes in the array constructor. The
 * three counts mark the filled part of each array, and usedVertexCount marks the vertices that
 * faces reference. Callers can then rotate, scale or move vertices, swap colors and bucket items
 * by label.
 */
package unnamed;

public class Model2 {
	/**
	 * Format version used when parsing texture origins: below 14, exactly 14, and 15 or above each
	 * select a different origin width. It starts at 12 and only changes when a parsed header
	 * carries its own version.
	 */
	public int version = 12;
	/**
	 * The three counts give how many leading entries of the vertex, face and texture arrays are
	 * filled. Arrays from the capacity constructor can be longer, and the add methods write at the
	 * count and then advance it.
	 */
	public int vertexCount;
	public int faceCount;
	public int textureCount;
	public int[] vertexX;
	public int[] vertexY;
	public int[] vertexZ;
	/**
	 * Per-vertex label used by getVertexLabelGroups, where negative values are skipped. Merging
	 * fills -1 for vertices taken from a model without labels, while a parsed model without the
	 * vertex-label flag leaves this array null.
	 */
	public int[] vertexLabels;
	/**
	 * Texture kinds: 0 is mapped only by three vertices, 1 to 3 also carry an origin and three
	 * attributes, and 2 also carries two parameters. Parsing counts each kind to size the matching
	 * data sections.
	 */
	public byte[] textureTypes;
	public short[] textureVertexA;
	public short[] textureVertexB;
	public short[] textureVertexC;
	public int[] textureOriginX;
	public int[] textureOriginY;
	public int[] textureOriginZ;
	public byte[] textureAttrA;
	public byte[] textureAttrB;
	public int[] textureAttrC;
	public int[] textureParamA;
	public int[] textureParamB;
	/**
	 * Vertex indices of each face, kept as shorts, so a positive index can be at most 32767.
	 */
	public short[] faceVertexA;
	public short[] faceVertexB;
	public short[] faceVertexC;
	/**
	 * Per-face alpha, null when no face has one. The older layout only stores 0 or 1 here and
	 * drops the array when every face reads 0.
	 */
	public byte[] faceAlphas;
	/**
	 * Per-face color, always allocated. In the older layout a textured face has its color moved to
	 * faceTextureColors and this slot set to 127.
	 */
	public short[] faceColors;
	/**
	 * Per-face texture color, where -1 means the face has none; null when no face has one.
	 */
	public short[] faceTextureColors;
	/**
	 * Per-face index into the texture arrays, with -1 for none. Parsing the older layout also sets
	 * it to -1 when the texture's three vertices equal the face's own. It drops the array when no
	 * face still needs an index.
	 */
	public byte[] faceTextureIds;
	public byte[] faceLights;
	/**
	 * Bit mask of the source models a merged face came from; only the merging constructor sets it.
	 */
	public short[] faceMasks;
	public int[] faceLabels;
	/**
	 * Optional lists read after the texture data. Triangles copy the three vertices of a face, and
	 * points hold a vertex number. The merging constructor rebuilds all three lists with merged
	 * indices.
	 */
	public TileSource[] triangles;
	public RegionNode[] points;
	public LocKey[] bones;
	/**
	 * Per-face draw priority, null when all faces share defaultPriority.
	 */
	public byte[] facePriorities;
	public byte defaultPriority;
	/**
	 * Per-vertex mask of the source models that contributed a vertex. The bits are OR-ed together
	 * when models share a position, and only merging sets this array.
	 */
	public short[] vertexMasks;
	/**
	 * After parsing, this is one more than the highest vertex index any face references, so
	 * vertices past it belong to no face. getVertexLabelGroups(false) stops here.
	 */
	public int usedVertexCount;
	/**
	 * Archive the loader opens in its register step and the tooltip sprites are read from.
	 */
	public static Archive sharedFlags;

	/**
	 * Fetches one file's raw bytes and parses them as a mesh. Returns null when the archive has no
	 * data for that group and file, so callers must check before use.
	 */
	public static Model2 loadModel(Archive archive, int groupId, int fileId) {
		byte[] data = archive.readFileRaw(groupId, fileId, (short) -24480);
		if (data == null) {
			return null;
		} else {
			return new Model2(data);
		}
	}

	/**
	 * Parses a whole mesh from its bytes. The layout is chosen by the last two bytes, so data must
	 * hold at least two bytes. The chosen decoder then reads its header from the end of the array.
	 */
	Model2(byte[] data) {
		vertexCount = 0;
		usedVertexCount = 0;
		faceCount = 0;
		defaultPriority = 0;
		textureCount = 0;
		// two trailing 0xFF bytes mark the extended format
		if (data[data.length - 1] == -1 && data[data.length - 2] == -1) {
			decode(data);
		} else {
			// Any other ending is read as the older layout. Its 18-byte header sits at the end,
			// and it has no version and no texture kinds.
			decodeFormat1(data);
		}
	}

	/**
	 * Creates an empty mesh to be filled by addVertex, addFace and addTexture. Each array is sized
	 * to its capacity and every count starts at 0. The add methods do not check capacity, so
	 * appending past it throws ArrayIndexOutOfBoundsException. Texture arrays stay null when
	 * textureCapacity is 0. vertexMasks and faceMasks are not allocated here.
	 */
	public Model2(int vertexCapacity, int faceCapacity, int textureCapacity) {
		vertexCount = 0;
		usedVertexCount = 0;
		faceCount = 0;
		defaultPriority = 0;
		textureCount = 0;
		vertexX = new int[vertexCapacity];
		vertexY = new int[vertexCapacity];
		vertexZ = new int[vertexCapacity];
		vertexLabels = new int[vertexCapacity];
		faceVertexA = new short[faceCapacity];
		faceVertexB = new short[faceCapacity];
		faceVertexC = new short[faceCapacity];
		faceAlphas = new byte[faceCapacity];
		facePriorities = new byte[faceCapacity];
		faceLights = new byte[faceCapacity];
		faceTextureIds = new byte[faceCapacity];
		faceColors = new short[faceCapacity];
		faceTextureColors = new short[faceCapacity];
		faceLabels = new int[faceCapacity];
		if (textureCapacity > 0) {
			textureTypes = new byte[textureCapacity];
			textureVertexA = new short[textureCapacity];
			textureVertexB = new short[textureCapacity];
			textureVertexC = new short[textureCapacity];
			textureOriginX = new int[textureCapacity];
			textureOriginY = new int[textureCapacity];
			textureOriginZ = new int[textureCapacity];
			textureAttrA = new byte[textureCapacity];
			textureAttrB = new byte[textureCapacity];
			textureAttrC = new int[textureCapacity];
			textureParamA = new int[textureCapacity];
			textureParamB = new int[textureCapacity];
		}

	}

	/**
	 * Merges the first count entries of models into one mesh, skipping null entries. A first pass
	 * sums sizes and notes which optional attributes any source has, so every array is allocated
	 * once. A second pass appends bones, faces, triangles and points while interning vertices, and
	 * a third appends texture ids and textures. Identical positions from different sources share
	 * one vertex, and faces and vertices record in masks which sources they came from.
	 */
	public Model2(Model2[] models, int count) {
		this.vertexCount = 0;
		usedVertexCount = 0;
		this.faceCount = 0;
		defaultPriority = 0;
		this.textureCount = 0;
		this.vertexCount = 0;
		this.faceCount = 0;
		this.textureCount = 0;
		int triangleTotal = 0;
		int pointTotal = 0;
		int boneTotal = 0;
		boolean anyAlphas = false;
		boolean anyPriorities = false;
		boolean anyLights = false;
		boolean anyTextureIds = false;
		boolean anyTextureColors = false;
		boolean anyLabels = false;
		// -1 marks that no source without a per-face priority array has been seen yet. It stays -1
		// if every source has such an array.
		defaultPriority = -1;

		int index;
		Model2 model;
		for (index = 0; index < count; ++index) {
			model = models[index];
			if (model != null) {
				this.vertexCount += model.vertexCount;
				this.faceCount += model.faceCount;
				this.textureCount += model.textureCount;
				if (model.triangles != null) {
					triangleTotal += model.triangles.length;
				}

				if (model.points != null) {
					pointTotal += model.points.length;
				}

				if (model.bones != null) {
					boneTotal += model.bones.length;
				}

				anyAlphas |= model.faceAlphas != null;
				// A source with its own priority array forces a per-face array. Sources without
				// one contribute their defaultPriority: the first such value is kept, and a later
				// source with a different value also forces the array. Defaults 5 and 5 keep
				// defaultPriority 5 with no array. Defaults 5 and 7 allocate facePriorities, and
				// each face copies its own source's default.
				if (model.facePriorities != null) {
					anyPriorities = true;
				} else {
					if (defaultPriority == -1) {
						defaultPriority = model.defaultPriority;
					}

					if (defaultPriority != model.defaultPriority) {
						anyPriorities = true;
					}
				}

				anyLights |= model.faceLights != null;
				anyTextureIds |= model.faceTextureIds != null;
				anyTextureColors |= model.faceTextureColors != null;
				anyLabels |= model.faceLabels != null;
			}
		}

		vertexX = new int[this.vertexCount];
		vertexY = new int[this.vertexCount];
		vertexZ = new int[this.vertexCount];
		vertexLabels = new int[this.vertexCount];
		vertexMasks = new short[this.vertexCount];
		faceVertexA = new short[this.faceCount];
		faceVertexB = new short[this.faceCount];
		faceVertexC = new short[this.faceCount];
		// Optional per-face arrays are allocated only when at least one source has them;
		// faceColors and faceMasks are always allocated.
		if (anyAlphas) {
			faceAlphas = new byte[this.faceCount];
		}

		if (anyPriorities) {
			facePriorities = new byte[this.faceCount];
		}

		if (anyLights) {
			faceLights = new byte[this.faceCount];
		}

		if (anyTextureIds) {
			faceTextureIds = new byte[this.faceCount];
		}

		faceColors = new short[this.faceCount];
		if (anyTextureColors) {
			faceTextureColors = new short[this.faceCount];
		}

		if (anyLabels) {
			faceLabels = new int[this.faceCount];
		}

		faceMasks = new short[this.faceCount];
		// All texture arrays are allocated together, since the third pass may copy origins,
		// attributes and parameters for kinds 1 to 3.
		if (this.textureCount > 0) {
			textureTypes = new byte[this.textureCount];
			textureVertexA = new short[this.textureCount];
			textureVertexB = new short[this.textureCount];
			textureVertexC = new short[this.textureCount];
			textureOriginX = new int[this.textureCount];
			textureOriginY = new int[this.textureCount];
			textureOriginZ = new int[this.textureCount];
			textureAttrA = new byte[this.textureCount];
			textureAttrB = new byte[this.textureCount];
			textureAttrC = new int[this.textureCount];
			textureParamA = new int[this.textureCount];
			textureParamB = new int[this.textureCount];
		}

		if (boneTotal > 0) {
			bones = new LocKey[boneTotal];
		}

		if (triangleTotal > 0) {
			triangles = new TileSource[triangleTotal];
		}

		if (pointTotal > 0) {
			points = new RegionNode[pointTotal];
		}

		// The counts and totals are reset so the next passes reuse them as write positions into
		// the arrays just sized.
		this.vertexCount = 0;
		this.faceCount = 0;
		this.textureCount = 0;
		triangleTotal = 0;
		pointTotal = 0;
		boneTotal = 0;

		for (index = 0; index < count; ++index) {
			// Each source gets one bit by its position in models: index 0 gives 1 and index 3
			// gives 8. The short cast keeps 16 bits, so index 15 gives -32768 and index 16 or
			// higher gives 0.
			short mask = (short) (1 << index);
			model = models[index];
			if (model != null) {
				int item;
				if (model.bones != null) {
					for (item = 0; item < model.bones.length; ++item) {
						LocKey bone = model.bones[item];
						// Bones are copied before this source's faces are appended. So
						// this.faceCount here counts only the faces of earlier sources, and it is
						// added into the value passed to each copy.
						bones[boneTotal++] = bone.copyWithLevel(bone.plane * 115180609 + this.faceCount, (byte) 8);
					}
				}

				for (item = 0; item < model.faceCount; ++item) {
					// When some source has alphas but this one does not, its faces keep the array
					// default 0. Lights below behave the same way.
					if (anyAlphas && model.faceAlphas != null) {
						faceAlphas[this.faceCount] = model.faceAlphas[item];
					}

					// Sources without a priority array fill in their own defaultPriority for each
					// of their faces.
					if (anyPriorities) {
						if (model.facePriorities != null) {
							facePriorities[this.faceCount] = model.facePriorities[item];
						} else {
							facePriorities[this.faceCount] = model.defaultPriority;
						}
					}

					if (anyLights && model.faceLights != null) {
						faceLights[this.faceCount] = model.faceLights[item];
					}

					// Texture colors and labels fall back to -1 for sources that lack them, the
					// value that means none.
					if (anyTextureColors) {
						if (model.faceTextureColors != null) {
							faceTextureColors[this.faceCount] = model.faceTextureColors[item];
						} else {
							faceTextureColors[this.faceCount] = -1;
						}
					}

					if (anyLabels) {
						if (model.faceLabels != null) {
							faceLabels[this.faceCount] = model.faceLabels[item];
						} else {
							faceLabels[this.faceCount] = -1;
						}
					}

					// Face vertices are interned. A position already present from any source
					// reuses its index and gains this source's mask bit; otherwise a new vertex is
					// appended.
					faceVertexA[this.faceCount] = (short) internVertexSlot(model, model.faceVertexA[item], mask);
					faceVertexB[this.faceCount] = (short) internVertexSlot(model, model.faceVertexB[item], mask);
					faceVertexC[this.faceCount] = (short) internVertexSlot(model, model.faceVertexC[item], mask);
					faceMasks[this.faceCount] = mask;
					faceColors[this.faceCount] = model.faceColors[item];
					++this.faceCount;
				}

				// The three vertex numbers taken from each triangle's fields are interned against
				// this source. A child triangle is then created with the merged indices.
				if (model.triangles != null) {
					for (item = 0; item < model.triangles.length; ++item) {
						int vertexA = internVertexSlot(model, model.triangles[item].originX * 1844949117, mask);
						int vertexB = internVertexSlot(model, model.triangles[item].originY * -2122998789, mask);
						int vertexC = internVertexSlot(model, model.triangles[item].depth * 498594481, mask);
						triangles[triangleTotal] = model.triangles[item].createChildWithFlag(vertexA, vertexB, vertexC, (short) 22846);
						triangleTotal++;
					}
				}

				// Each point's vertex number is interned the same way and wrapped in a new child
				// point.
				if (model.points != null) {
					for (item = 0; item < model.points.length; ++item) {
						int vertex = internVertexSlot(model, model.points[item].level * 1178098805, mask);
						points[pointTotal] = model.points[item].createChild(vertex, (short) -11075);
						pointTotal++;
					}
				}
			}
		}

		int textureIdIndex = 0;
		// Vertices so far were all interned for faces, triangles or points. Type 0 textures in the
		// next pass can append further vertices past this count.
		usedVertexCount = this.vertexCount;

		// This pass is separate because each source's texture ids must be shifted by the number of
		// textures from earlier sources. It also appends textures only after every face vertex has
		// been interned.
		for (index = 0; index < count; ++index) {
			short mask = (short) (1 << index);
			model = models[index];
			if (model != null) {
				int item;
				for (item = 0; item < model.faceCount; ++item) {
					if (anyTextureIds) {
						// textureIdIndex walks faces in the same order as the second pass, so it
						// lines up with merged face numbers. A local id is offset by the textures
						// of earlier sources: with 2 textures before it, a source's id 1 becomes
						// 3. The byte cast wraps sums above 127 to negative values. A -1 id, or an
						// absent array, stays -1.
						faceTextureIds[textureIdIndex++] = (byte) (model.faceTextureIds != null && model.faceTextureIds[item] != -1 ? model.faceTextureIds[item] + this.textureCount : -1);
					}
				}

				for (item = 0; item < model.textureCount; ++item) {
					// Type 0 textures have their three vertices interned like face vertices, so
					// they point at merged indices.
					byte type = textureTypes[this.textureCount] = model.textureTypes[item];
					if (type == 0) {
						textureVertexA[this.textureCount] = (short) internVertexSlot(model, model.textureVertexA[item], mask);
						textureVertexB[this.textureCount] = (short) internVertexSlot(model, model.textureVertexB[item], mask);
						textureVertexC[this.textureCount] = (short) internVertexSlot(model, model.textureVertexC[item], mask);
					}

					// Kinds 1 to 3 copy their three vertex numbers unchanged, together with origin
					// and attributes; kind 2 also copies its two parameters.
					if (type >= 1 && type <= 3) {
						textureVertexA[this.textureCount] = model.textureVertexA[item];
						textureVertexB[this.textureCount] = model.textureVertexB[item];
						textureVertexC[this.textureCount] = model.textureVertexC[item];
						textureOriginX[this.textureCount] = model.textureOriginX[item];
						textureOriginY[this.textureCount] = model.textureOriginY[item];
						textureOriginZ[this.textureCount] = model.textureOriginZ[item];
						textureAttrA[this.textureCount] = model.textureAttrA[item];
						textureAttrB[this.textureCount] = model.textureAttrB[item];
						textureAttrC[this.textureCount] = model.textureAttrC[item];
					}

					if (type == 2) {
						textureParamA[this.textureCount] = model.textureParamA[item];
						textureParamB[this.textureCount] = model.textureParamB[item];
					}

					++this.textureCount;
				}
			}
		}

	}

	/**
	 * Returns the index in this mesh of source's vertex at sourceIndex. A linear scan finds an
	 * exact X, Y and Z match, whose mask then gains the given bits (mask 1 on an existing 4 gives
	 * 5). Otherwise the vertex is appended with that mask and source's label, or -1 when source
	 * has no labels. Needs vertexMasks and vertexLabels with room for one more vertex.
	 */
	final int internVertex(Model2 source, int sourceIndex, short mask) {
		int x = source.vertexX[sourceIndex];
		int y = source.vertexY[sourceIndex];
		int z = source.vertexZ[sourceIndex];

		for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
			if (x == vertexX[vertex] && y == vertexY[vertex] && z == vertexZ[vertex]) {
				vertexMasks[vertex] = (short) (vertexMasks[vertex] | mask);
				return vertex;
			}
		}

		vertexX[this.vertexCount] = x;
		vertexY[this.vertexCount] = y;
		vertexZ[this.vertexCount] = z;
		vertexMasks[this.vertexCount] = mask;
		vertexLabels[this.vertexCount] = source.vertexLabels != null ? source.vertexLabels[sourceIndex] : -1;
		return this.vertexCount++;
	}

	/**
	 * Parses the newer layout. The header in the last 23 bytes gives counts, flags and section
	 * lengths. Texture kinds lead the data, and each other section starts after the sizes of all
	 * sections before it. Separate readers walk several sections in step, so each loop pulls one
	 * value per vertex or face from each section it needs. Faces must be read before the triangle
	 * list, which copies face vertices and priorities.
	 */
	void decode(byte[] data) {
		PacketReader reader1 = new PacketReader(data);
		PacketReader reader2 = new PacketReader(data);
		PacketReader reader3 = new PacketReader(data);
		PacketReader reader4 = new PacketReader(data);
		PacketReader reader5 = new PacketReader(data);
		PacketReader reader6 = new PacketReader(data);
		PacketReader reader7 = new PacketReader(data);
		// The header starts 23 bytes before the end of data.
		reader1.position = 1982358795 * (data.length - 23);
		vertexCount = reader1.readSmart((byte) -19);
		faceCount = reader1.readSmart((byte) -89);
		textureCount = reader1.readUnsignedShort((short) 5611);
		int flags = reader1.readUnsignedShort((short) 9774);
		// Flag bits: 1 is per-face alphas, 2 is the triangle and point lists, 4 is the bone list,
		// and 8 is an explicit version.
		boolean hasFaceAlphas = (flags & 1) == 1;
		boolean hasTrianglesAndPoints = (flags & 2) == 2;
		boolean hasBones = (flags & 4) == 4;
		boolean hasVersion = (flags & 8) == 8;
		// When bit 8 is set, the version is read from the header, with the reader repositioned
		// around that read. Otherwise version keeps its current value, 12 for a new object.
		if (hasVersion) {
			reader1.position -= 991609677;
			version = reader1.readUnsignedShort((short) 6807);
			reader1.position -= 990749118;
		}

		// A priority flag of 255 means a per-face priority section follows; any other value
		// becomes the shared defaultPriority. The light, face-label, face-texture and vertex-label
		// flags each turn on their section only when equal to 1.
		int priorityFlag = reader1.readUnsignedShort((short) 2620);
		int faceLightFlag = reader1.readUnsignedShort((short) 20837);
		int faceLabelFlag = reader1.readUnsignedShort((short) 9343);
		int faceTextureFlag = reader1.readUnsignedShort((short) 6520);
		int vertexLabelFlag = reader1.readUnsignedShort((short) 15874);
		int vertexXLength = reader1.readSmart((byte) 29);
		int vertexYLength = reader1.readSmart((byte) 11);
		int vertexZLength = reader1.readSmart((byte) 104);
		int faceIndexLength = reader1.readSmart((byte) -35);
		int faceTextureIdLength = reader1.readSmart((byte) 66);
		int simpleTextureCount = 0;
		int complexTextureCount = 0;
		int paramTextureCount = 0;
		// Texture kinds are the first textureCount bytes of data. Kind 0 counts as simple, 1 to 3
		// as complex, and 2 also as parameterised, so kinds 0, 1, 2 give counts 1, 2 and 1.
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			reader1.position = 0;

			for (int texture = 0; texture < textureCount; ++texture) {
				byte type = textureTypes[texture] = reader1.readByte(-1212737245);
				if (type == 0) {
					++simpleTextureCount;
				}

				if (type >= 1 && type <= 3) {
					++complexTextureCount;
				}

				if (type == 2) {
					++paramTextureCount;
				}
			}
		}

		// Section starts follow in a fixed order, and an optional section takes space only when
		// its flag is on. Take 0 textures, 10 vertices, 8 faces, no alphas and priority flag 255.
		// Vertex flags start at 0, alphas at 10 with no length, face types at 10, priorities at
		// 18, and the next section at 26.
		int offset = textureCount;
		int vertexFlagsOffset = offset;
		offset += vertexCount;
		int faceAlphaOffset = offset;
		if (hasFaceAlphas) {
			offset += faceCount;
		}

		int faceTypeOffset = offset;
		offset += faceCount;
		int facePriorityOffset = offset;
		if (priorityFlag == 255) {
			offset += faceCount;
		}

		int faceLabelOffset = offset;
		if (faceLabelFlag == 1) {
			offset += faceCount;
		}

		int vertexLabelOffset = offset;
		if (vertexLabelFlag == 1) {
			offset += vertexCount;
		}

		int faceLightOffset = offset;
		if (faceLightFlag == 1) {
			offset += faceCount;
		}

		// The face index, texture id and coordinate sections have lengths taken from the header.
		// The texture color and face color sections are sized at two bytes per face.
		int faceIndexOffset = offset;
		offset += faceIndexLength;
		int faceTextureColorOffset = offset;
		if (faceTextureFlag == 1) {
			offset += faceCount * 2;
		}

		int faceTextureIdOffset = offset;
		offset += faceTextureIdLength;
		int faceColorOffset = offset;
		offset += faceCount * 2;
		int vertexXOffset = offset;
		offset += vertexXLength;
		int vertexYOffset = offset;
		offset += vertexYLength;
		int vertexZOffset = offset;
		offset += vertexZLength;
		// Each simple and each complex texture takes 6 bytes of vertex numbers, in separate
		// sections.
		int simpleTextureOffset = offset;
		offset += simpleTextureCount * 6;
		int complexTextureOffset = offset;
		offset += complexTextureCount * 6;
		// Complex texture origins take 6 bytes each before version 14, 7 at version 14 and 9 from
		// version 15 on. They grow as readTriangleData reads more origin fields with readBigSmart.
		int textureOriginSize = 6;
		if (version == 14) {
			textureOriginSize = 7;
		} else if (version >= 15) {
			textureOriginSize = 9;
		}

		int textureOriginOffset = offset;
		offset += complexTextureCount * textureOriginSize;
		int textureAttrAOffset = offset;
		offset += complexTextureCount;
		int textureAttrBOffset = offset;
		offset += complexTextureCount;
		int textureAttrCOffset = offset;
		// The third attribute section holds one byte per complex texture plus two per kind 2
		// texture, which readTriangleData reads as its parameters. offset now points past all
		// texture data, where the optional lists begin.
		offset += complexTextureCount + paramTextureCount * 2;
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		// Optional arrays are allocated only when their flag is on and stay null otherwise. When
		// the priority flag is not 255, a shared priority is stored instead of an array.
		if (vertexLabelFlag == 1) {
			vertexLabels = new int[vertexCount];
		}

		if (hasFaceAlphas) {
			faceAlphas = new byte[faceCount];
		}

		if (priorityFlag == 255) {
			facePriorities = new byte[faceCount];
		} else {
			defaultPriority = (byte) priorityFlag;
		}

		if (faceLightFlag == 1) {
			faceLights = new byte[faceCount];
		}

		if (faceLabelFlag == 1) {
			faceLabels = new int[faceCount];
		}

		if (faceTextureFlag == 1) {
			faceTextureColors = new short[faceCount];
		}

		// Texture ids need both the texture flag and at least one texture, so a non-null
		// faceTextureIds means faceTextureColors is allocated too.
		if (faceTextureFlag == 1 && textureCount > 0) {
			faceTextureIds = new byte[faceCount];
		}

		faceColors = new short[faceCount];
		// Origin and attribute arrays exist only if some texture is complex, and parameter arrays
		// only if some texture is kind 2. readTriangleData writes them only for those kinds.
		if (textureCount > 0) {
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
			if (complexTextureCount > 0) {
				textureOriginX = new int[textureCount];
				textureOriginY = new int[textureCount];
				textureOriginZ = new int[textureCount];
				textureAttrA = new byte[textureCount];
				textureAttrB = new byte[textureCount];
				textureAttrC = new int[textureCount];
			}

			if (paramTextureCount > 0) {
				textureParamA = new int[textureCount];
				textureParamB = new int[textureCount];
			}
		}

		// Vertex pass: one reader walks the per-vertex flags, and one each walks the X, Y and Z
		// deltas and the labels.
		reader1.position = 1982358795 * vertexFlagsOffset;
		reader2.position = 1982358795 * vertexXOffset;
		reader3.position = 1982358795 * vertexYOffset;
		reader4.position = 1982358795 * vertexZOffset;
		reader5.position = 1982358795 * vertexLabelOffset;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;

		// Coordinates are delta coded. Flag bits 1, 2 and 4 say whether an X, Y or Z delta is
		// present, and an absent one repeats the previous value. From (10, 0, 4), flags 5 with
		// deltas +3 and -2 give (13, 0, 2).
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			int vertexFlags = reader1.readUnsignedShort((short) 1883);
			int deltaX = 0;
			if ((vertexFlags & 1) != 0) {
				deltaX = reader2.readSmartSigned(1891680448);
			}

			int deltaY = 0;
			if ((vertexFlags & 2) != 0) {
				deltaY = reader3.readSmartSigned(1936985285);
			}

			int deltaZ = 0;
			if ((vertexFlags & 4) != 0) {
				deltaZ = reader4.readSmartSigned(1900314944);
			}

			vertexX[vertex] = lastX + deltaX;
			vertexY[vertex] = lastY + deltaY;
			vertexZ[vertex] = lastZ + deltaZ;
			lastX = vertexX[vertex];
			lastY = vertexY[vertex];
			lastZ = vertexZ[vertex];
			if (vertexLabelFlag == 1) {
				vertexLabels[vertex] = reader5.readUnsignedShort((short) 15169);
			}
		}

		// Face pass: each reader walks one per-face section, and a section whose flag is off is
		// never read.
		reader1.position = 1982358795 * faceColorOffset;
		reader2.position = 1982358795 * faceAlphaOffset;
		reader3.position = 1982358795 * facePriorityOffset;
		reader4.position = 1982358795 * faceLightOffset;
		reader5.position = 1982358795 * faceLabelOffset;
		reader6.position = 1982358795 * faceTextureColorOffset;
		reader7.position = 1982358795 * faceTextureIdOffset;

		for (int face = 0; face < faceCount; ++face) {
			faceColors[face] = (short) reader1.readSmart((byte) -15);
			if (hasFaceAlphas) {
				faceAlphas[face] = reader2.readByte(-1175152224);
			}

			if (priorityFlag == 255) {
				facePriorities[face] = reader3.readByte(435792541);
			}

			if (faceLightFlag == 1) {
				faceLights[face] = reader4.readByte(910248149);
			}

			if (faceLabelFlag == 1) {
				faceLabels[face] = reader5.readUnsignedShort((short) 31243);
			}

			if (faceTextureFlag == 1) {
				// Texture colors are stored plus one, so a stored 0 becomes -1, meaning none.
				faceTextureColors[face] = (short) (reader6.readSmart((byte) 39) - 1);
			}

			// The id section holds entries only for faces with a texture color, so nothing is read
			// for untextured faces and the stream stays aligned. Stored ids are also plus one.
			if (faceTextureIds != null) {
				if (faceTextureColors[face] != -1) {
					faceTextureIds[face] = (byte) (reader7.readUnsignedShort((short) 21651) - 1);
				} else {
					faceTextureIds[face] = -1;
				}
			}
		}

		// Starting at -1 lets readFaceStripsA's maximum plus one give 0 when there are no faces.
		usedVertexCount = -1;
		reader1.position = 1982358795 * faceIndexOffset;
		reader2.position = 1982358795 * faceTypeOffset;
		// Face vertices must be known before the triangle list below, which copies them.
		readFaceStripsA(reader1, reader2);
		// Texture vertex numbers come from the simple and complex sections; origins and the three
		// attributes come from their own sections.
		reader1.position = 1982358795 * simpleTextureOffset;
		reader2.position = 1982358795 * complexTextureOffset;
		reader3.position = 1982358795 * textureOriginOffset;
		reader4.position = 1982358795 * textureAttrAOffset;
		reader5.position = 1982358795 * textureAttrBOffset;
		reader6.position = 1982358795 * textureAttrCOffset;
		readTriangleData(reader1, reader2, reader3, reader4, reader5, reader6);
		// The optional lists start right after the last texture section.
		reader1.position = 1982358795 * offset;
		if (hasTrianglesAndPoints) {
			// Each triangle entry names an id and a face. It copies that face's three vertices and
			// takes the face's own priority or the shared one.
			int triangleCount = reader1.readUnsignedShort((short) 25928);
			if (triangleCount > 0) {
				triangles = new TileSource[triangleCount];

				for (int item = 0; item < triangleCount; ++item) {
					int triangleId = reader1.readSmart((byte) 23);
					int face = reader1.readSmart((byte) -17);
					byte priority;
					if (priorityFlag == 255) {
						priority = facePriorities[face];
					} else {
						priority = (byte) priorityFlag;
					}

					triangles[item] = new TileSource(triangleId, faceVertexA[face], faceVertexB[face], faceVertexC[face], priority);
				}
			}

			// Each point entry pairs an id with a vertex number.
			int pointCount = reader1.readUnsignedShort((short) 26551);
			if (pointCount > 0) {
				points = new RegionNode[pointCount];

				for (int item = 0; item < pointCount; ++item) {
					int pointId = reader1.readSmart((byte) 27);
					int vertex = reader1.readSmart((byte) -1);
					points[item] = new RegionNode(pointId, vertex);
				}
			}
		}

		// Bone entries hold an id, a face number, a 16-bit value and a flag byte, in that order,
		// after the triangle and point lists.
		if (hasBones) {
			int boneCount = reader1.readUnsignedShort((short) 13939);
			if (boneCount > 0) {
				bones = new LocKey[boneCount];

				for (int item = 0; item < boneCount; ++item) {
					int boneId = reader1.readSmart((byte) -27);
					int boneFace = reader1.readSmart((byte) 98);
					int boneValue = reader1.readUnsignedShort((short) 17522);
					byte boneFlag = reader1.readByte(-1264908477);
					bones[item] = new LocKey(boneId, boneFace, boneValue, boneFlag);
				}
			}
		}

	}

	/**
	 * Appends a face and returns its index. All eight target arrays must be allocated, as the
	 * capacity constructor does. The new face's priority and label are left untouched, and no
	 * vertex index is checked against vertexCount.
	 */
	public int addFace(int vertexA, int vertexB, int vertexC, byte alpha, byte textureId, short color, byte light, short textureColor) {
		faceVertexA[faceCount] = (short) vertexA;
		faceVertexB[faceCount] = (short) vertexB;
		faceVertexC[faceCount] = (short) vertexC;
		faceAlphas[faceCount] = alpha;
		faceTextureIds[faceCount] = textureId;
		faceColors[faceCount] = color;
		faceLights[faceCount] = light;
		faceTextureColors[faceCount] = textureColor;
		return faceCount++;
	}

	/**
	 * Reads the vertex numbers and extra data of each texture, each kind from its own sections:
	 * kind 0 from simpleReader, and kinds 1 to 3 from complexReader plus the origin and attribute
	 * readers. Readers must already sit at the start of their sections, and textureTypes must be
	 * filled first.
	 */
	void readTriangleData(PacketReader simpleReader, PacketReader complexReader, PacketReader originReader, PacketReader attrAReader, PacketReader attrBReader, PacketReader attrCReader) {
		for (int texture = 0; texture < textureCount; ++texture) {
			// & 255 reads the kind as unsigned, so a stored byte above 127 matches no branch and
			// that texture's slots stay 0.
			int type = textureTypes[texture] & 255;
			if (type == 0) {
				textureVertexA[texture] = (short) simpleReader.readSmart((byte) -53);
				textureVertexB[texture] = (short) simpleReader.readSmart((byte) 63);
				textureVertexC[texture] = (short) simpleReader.readSmart((byte) 53);
			}

			if (type == 1) {
				textureVertexA[texture] = (short) complexReader.readSmart((byte) -25);
				textureVertexB[texture] = (short) complexReader.readSmart((byte) 69);
				textureVertexC[texture] = (short) complexReader.readSmart((byte) 27);
				// Before version 14 all three origin values use readSmart. At version 14 only Y
				// switches to readBigSmart, and from 15 on all three do.
				if (version < 15) {
					textureOriginX[texture] = originReader.readSmart((byte) -73);
					if (version < 14) {
						textureOriginY[texture] = originReader.readSmart((byte) -96);
					} else {
						textureOriginY[texture] = originReader.readBigSmart((byte) 86);
					}

					textureOriginZ[texture] = originReader.readSmart((byte) 90);
				} else {
					textureOriginX[texture] = originReader.readBigSmart((byte) -80);
					textureOriginY[texture] = originReader.readBigSmart((byte) 32);
					textureOriginZ[texture] = originReader.readBigSmart((byte) -11);
				}

				textureAttrA[texture] = attrAReader.readByte(1231349065);
				textureAttrB[texture] = attrBReader.readByte(869340081);
				textureAttrC[texture] = attrCReader.readByte(-1629076526);
			}

			if (type == 2) {
				textureVertexA[texture] = (short) complexReader.readSmart((byte) 41);
				textureVertexB[texture] = (short) complexReader.readSmart((byte) 25);
				textureVertexC[texture] = (short) complexReader.readSmart((byte) 56);
				if (version < 15) {
					textureOriginX[texture] = originReader.readSmart((byte) -90);
					if (version < 14) {
						textureOriginY[texture] = originReader.readSmart((byte) 97);
					} else {
						textureOriginY[texture] = originReader.readBigSmart((byte) 18);
					}

					textureOriginZ[texture] = originReader.readSmart((byte) -9);
				} else {
					textureOriginX[texture] = originReader.readBigSmart((byte) -26);
					textureOriginY[texture] = originReader.readBigSmart((byte) -58);
					textureOriginZ[texture] = originReader.readBigSmart((byte) 5);
				}

				textureAttrA[texture] = attrAReader.readByte(-202940186);
				textureAttrB[texture] = attrBReader.readByte(-1647583057);
				textureAttrC[texture] = attrCReader.readByte(-1578144360);
				// Kind 2's two parameters come from the same third attribute section, right after
				// its third attribute. That is why the section is sized with two extra entries per
				// kind 2 texture.
				textureParamA[texture] = attrCReader.readByte(-244070048);
				textureParamB[texture] = attrCReader.readByte(-1183732607);
			}

			if (type == 3) {
				textureVertexA[texture] = (short) complexReader.readSmart((byte) -124);
				textureVertexB[texture] = (short) complexReader.readSmart((byte) 52);
				textureVertexC[texture] = (short) complexReader.readSmart((byte) 93);
				if (version < 15) {
					textureOriginX[texture] = originReader.readSmart((byte) -17);
					if (version < 14) {
						textureOriginY[texture] = originReader.readSmart((byte) 93);
					} else {
						textureOriginY[texture] = originReader.readBigSmart((byte) -12);
					}

					textureOriginZ[texture] = originReader.readSmart((byte) -112);
				} else {
					textureOriginX[texture] = originReader.readBigSmart((byte) -81);
					textureOriginY[texture] = originReader.readBigSmart((byte) -28);
					textureOriginZ[texture] = originReader.readBigSmart((byte) 56);
				}

				textureAttrA[texture] = attrAReader.readByte(-1620159635);
				textureAttrB[texture] = attrBReader.readByte(-733569102);
				textureAttrC[texture] = attrCReader.readByte(-1063555008);
			}
		}

	}

	/**
	 * Parses the older layout, whose 18-byte header sits at the end of data. There is no texture
	 * kind section, so every texture is kind 0, and a per-face info value replaces separate
	 * texture color and id sections. Afterwards, texture ids that only repeat the face's own
	 * vertices are cleared, and optional arrays no face needs are set to null.
	 */
	void decodeFormat1(byte[] data) {
		boolean hasAlphas = false;
		boolean hasTextureColors = false;
		PacketReader reader1 = new PacketReader(data);
		PacketReader reader2 = new PacketReader(data);
		PacketReader reader3 = new PacketReader(data);
		PacketReader reader4 = new PacketReader(data);
		PacketReader reader5 = new PacketReader(data);
		reader1.position = 1982358795 * (data.length - 18);
		vertexCount = reader1.readSmart((byte) -7);
		faceCount = reader1.readSmart((byte) 73);
		textureCount = reader1.readUnsignedShort((short) 23087);
		int texturedFlag = reader1.readUnsignedShort((short) 12998);
		int priorityFlag = reader1.readUnsignedShort((short) 11299);
		int faceLightFlag = reader1.readUnsignedShort((short) 4636);
		int faceLabelFlag = reader1.readUnsignedShort((short) 12827);
		int vertexLabelFlag = reader1.readUnsignedShort((short) 5445);
		int vertexXLength = reader1.readSmart((byte) 107);
		int vertexYLength = reader1.readSmart((byte) -74);
		int vertexZLength = reader1.readSmart((byte) -44);
		int faceIndexLength = reader1.readSmart((byte) -71);
		// Sections start at offset 0, since there is no leading texture kind block.
		int offset = 0;
		int vertexFlagsOffset = offset;
		offset += vertexCount;
		int faceTypeOffset = offset;
		offset += faceCount;
		int facePriorityOffset = offset;
		if (priorityFlag == 255) {
			offset += faceCount;
		}

		int faceLabelOffset = offset;
		if (faceLabelFlag == 1) {
			offset += faceCount;
		}

		// The face info section exists only when the textured flag is 1.
		int faceInfoOffset = offset;
		if (texturedFlag == 1) {
			offset += faceCount;
		}

		int vertexLabelOffset = offset;
		if (vertexLabelFlag == 1) {
			offset += vertexCount;
		}

		int faceLightOffset = offset;
		if (faceLightFlag == 1) {
			offset += faceCount;
		}

		int faceIndexOffset = offset;
		offset += faceIndexLength;
		int faceColorOffset = offset;
		offset += faceCount * 2;
		// Textures take 6 bytes each and sit before the vertex coordinate sections in this layout.
		int textureOffset = offset;
		offset += textureCount * 6;
		int vertexXOffset = offset;
		offset += vertexXLength;
		int vertexYOffset = offset;
		offset += vertexYLength;
		int vertexZOffset = offset;
		offset += vertexZLength;
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
		}

		if (vertexLabelFlag == 1) {
			vertexLabels = new int[vertexCount];
		}

		// Alphas, texture ids and texture colors are allocated together from the textured flag and
		// may be dropped again at the end.
		if (texturedFlag == 1) {
			faceAlphas = new byte[faceCount];
			faceTextureIds = new byte[faceCount];
			faceTextureColors = new short[faceCount];
		}

		if (priorityFlag == 255) {
			facePriorities = new byte[faceCount];
		} else {
			defaultPriority = (byte) priorityFlag;
		}

		if (faceLightFlag == 1) {
			faceLights = new byte[faceCount];
		}

		if (faceLabelFlag == 1) {
			faceLabels = new int[faceCount];
		}

		faceColors = new short[faceCount];
		reader1.position = 1982358795 * vertexFlagsOffset;
		reader2.position = 1982358795 * vertexXOffset;
		reader3.position = 1982358795 * vertexYOffset;
		reader4.position = 1982358795 * vertexZOffset;
		reader5.position = 1982358795 * vertexLabelOffset;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;

		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			int vertexFlags = reader1.readUnsignedShort((short) 22457);
			int deltaX = 0;
			if ((vertexFlags & 1) != 0) {
				deltaX = reader2.readSmartSigned(1984156253);
			}

			int deltaY = 0;
			if ((vertexFlags & 2) != 0) {
				deltaY = reader3.readSmartSigned(1902954201);
			}

			int deltaZ = 0;
			if ((vertexFlags & 4) != 0) {
				deltaZ = reader4.readSmartSigned(1830111421);
			}

			vertexX[vertex] = lastX + deltaX;
			vertexY[vertex] = lastY + deltaY;
			vertexZ[vertex] = lastZ + deltaZ;
			lastX = vertexX[vertex];
			lastY = vertexY[vertex];
			lastZ = vertexZ[vertex];
			if (vertexLabelFlag == 1) {
				vertexLabels[vertex] = reader5.readUnsignedShort((short) 15566);
			}
		}

		reader1.position = 1982358795 * faceColorOffset;
		reader2.position = 1982358795 * faceInfoOffset;
		reader3.position = 1982358795 * facePriorityOffset;
		reader4.position = 1982358795 * faceLightOffset;
		reader5.position = 1982358795 * faceLabelOffset;

		for (int face = 0; face < faceCount; ++face) {
			faceColors[face] = (short) reader1.readSmart((byte) 5);
			if (texturedFlag == 1) {
				// Info bit 1 marks a transparent face, stored as alpha 1. Bit 2 marks a textured
				// face whose texture id is the info shifted right by 2. For example, info 11 gives
				// alpha 1 and texture id 2.
				int faceInfo = reader2.readUnsignedShort((short) 9273);
				if ((faceInfo & 1) == 1) {
					faceAlphas[face] = 1;
					hasAlphas = true;
				} else {
					faceAlphas[face] = 0;
				}

				if ((faceInfo & 2) == 2) {
					faceTextureIds[face] = (byte) (faceInfo >> 2);
					// A textured face moves its color into faceTextureColors and takes color 127.
					// Only a moved color other than -1 keeps the texture color array alive.
					faceTextureColors[face] = faceColors[face];
					faceColors[face] = 127;
					if (faceTextureColors[face] != -1) {
						hasTextureColors = true;
					}
				} else {
					faceTextureIds[face] = -1;
					faceTextureColors[face] = -1;
				}
			}

			if (priorityFlag == 255) {
				facePriorities[face] = reader3.readByte(1793349852);
			}

			if (faceLightFlag == 1) {
				faceLights[face] = reader4.readByte(-973640212);
			}

			if (faceLabelFlag == 1) {
				faceLabels[face] = reader5.readUnsignedShort((short) 17199);
			}
		}

		// The strip decoding below follows the same type rules as readFaceStripsA, written inline.
		usedVertexCount = -1;
		reader1.position = 1982358795 * faceIndexOffset;
		reader2.position = 1982358795 * faceTypeOffset;
		short vertexA = 0;
		short vertexB = 0;
		short vertexC = 0;
		short lastVertex = 0;

		for (int face = 0; face < faceCount; ++face) {
			int type = reader2.readUnsignedShort((short) 7566);
			if (type == 1) {
				vertexA = (short) (reader1.readSmartSigned(2129728071) + lastVertex);
				vertexB = (short) (reader1.readSmartSigned(1953967433) + vertexA);
				vertexC = (short) (reader1.readSmartSigned(1869839592) + vertexB);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexA > usedVertexCount) {
					usedVertexCount = vertexA;
				}

				if (vertexB > usedVertexCount) {
					usedVertexCount = vertexB;
				}

				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 2) {
				vertexB = vertexC;
				vertexC = (short) (reader1.readSmartSigned(2130243338) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 3) {
				vertexA = vertexC;
				vertexC = (short) (reader1.readSmartSigned(1738599544) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 4) {
				short swap = vertexA;
				vertexA = vertexB;
				vertexB = swap;
				vertexC = (short) (reader1.readSmartSigned(1858758073) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}
		}

		// Turns the highest referenced index into a count of used vertices.
		++usedVertexCount;
		reader1.position = 1982358795 * textureOffset;

		// Every texture in this layout is kind 0 with just three vertex numbers.
		for (int texture = 0; texture < textureCount; ++texture) {
			textureTypes[texture] = 0;
			textureVertexA[texture] = (short) reader1.readSmart((byte) 96);
			textureVertexB[texture] = (short) reader1.readSmart((byte) -37);
			textureVertexC[texture] = (short) reader1.readSmart((byte) 79);
		}

		if (faceTextureIds != null) {
			boolean textureIdsUsed = false;

			for (int face = 0; face < faceCount; ++face) {
				// & 255 makes the -1 that means none read as 255, which is skipped.
				int texture = faceTextureIds[face] & 255;
				if (texture != 255) {
					// a texture mapped onto the face's own vertices needs no explicit id
					if ((textureVertexA[texture] & 0xffff) == faceVertexA[face] && (textureVertexB[texture] & 0xffff) == faceVertexB[face] && (textureVertexC[texture] & 0xffff) == faceVertexC[face]) {
						faceTextureIds[face] = -1;
					} else {
						textureIdsUsed = true;
					}
				}
			}

			// If every textured face matched its texture's vertices, no face needs an id and the
			// array is dropped.
			if (!textureIdsUsed) {
				faceTextureIds = null;
			}
		}

		// Arrays holding no real value are set to null, so callers can test presence by null.
		if (!hasTextureColors) {
			faceTextureColors = null;
		}

		if (!hasAlphas) {
			faceAlphas = null;
		}

	}

	/**
	 * Returns the index of a vertex with exactly these coordinates, appending one when none
	 * matches. On append, usedVertexCount becomes the new vertexCount and the label slot keeps
	 * whatever the array holds. The scan is linear, so building a mesh this way takes time
	 * quadratic in its vertex count.
	 */
	public int addVertex(int x, int y, int z) {
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			if (vertexX[vertex] == x && vertexY[vertex] == y && vertexZ[vertex] == z) {
				return vertex;
			}
		}

		vertexX[vertexCount] = x;
		vertexY[vertexCount] = y;
		vertexZ[vertexCount] = z;
		usedVertexCount = vertexCount + 1;
		return vertexCount++;
	}

	/**
	 * Scales the mesh by 2 to the power shift; shift 2 turns 5 into 20. Texture origins are scaled
	 * across the whole length of textureOriginX, but Z is left as is for kind 1 textures.
	 */
	public void shiftCoords(int shift) {
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			vertexX[vertex] <<= shift;
			vertexY[vertex] <<= shift;
			vertexZ[vertex] <<= shift;
		}

		if (textureCount > 0 && textureOriginX != null) {
			for (int texture = 0; texture < textureOriginX.length; ++texture) {
				textureOriginX[texture] <<= shift;
				textureOriginY[texture] <<= shift;
				if (textureTypes[texture] != 1) {
					textureOriginZ[texture] <<= shift;
				}
			}
		}

	}

	/**
	 * Appends a kind 3 texture and returns its index as a byte. Texture arrays must be allocated,
	 * e.g. by the capacity constructor with textureCapacity above 0. Once 255 textures exist it
	 * throws IllegalStateException. Indices above 127 come back negative through the byte cast;
	 * 200 returns -56.
	 */
	public byte addTexture(short vertexA, short vertexB, short vertexC, short originX, short originY, short originZ, byte attrA, byte attrB, byte attrC) {
		if (textureCount >= 255) {
			throw new IllegalStateException();
		} else {
			textureTypes[textureCount] = 3;
			textureVertexA[textureCount] = vertexA;
			textureVertexB[textureCount] = vertexB;
			textureVertexC[textureCount] = vertexC;
			textureOriginX[textureCount] = originX;
			textureOriginY[textureCount] = originY;
			textureOriginZ[textureCount] = originZ;
			textureAttrA[textureCount] = attrA;
			textureAttrB[textureCount] = attrB;
			textureAttrC[textureCount] = attrC;
			return (byte) (textureCount++);
		}
	}

	/**
	 * Buckets vertex indices by label with a counting sort. One pass counts each label and finds
	 * the highest, arrays of exactly those sizes are allocated, and a second pass fills them.
	 * Labels must be below 256, negative ones are skipped, and at least one group is returned even
	 * with no labels. Labels 0, 2, -1, 2 give [0], [], [1, 3]. vertexLabels must be non-null.
	 */
	public int[][] getVertexLabelGroups(boolean allVertices) {
		int[] counts = new int[256];
		int maxLabel = 0;
		// With allVertices false, vertices past usedVertexCount, which no face references, are
		// left out.
		int limit = allVertices ? vertexCount : usedVertexCount;

		int vertex;
		int label;
		for (vertex = 0; vertex < limit; ++vertex) {
			label = vertexLabels[vertex];
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		// Counts are zeroed after sizing so the fill pass can reuse them as write positions.
		for (vertex = 0; vertex <= maxLabel; ++vertex) {
			groups[vertex] = new int[counts[vertex]];
			counts[vertex] = 0;
		}

		for (vertex = 0; vertex < limit; ++vertex) {
			label = vertexLabels[vertex];
			if (label >= 0) {
				groups[label][counts[label]++] = vertex;
			}
		}

		return groups;
	}

	/**
	 * Buckets face indices by faceLabels with the same counting sort. faceLabels must be non-null
	 * and labels below 256; faces labelled -1 are skipped.
	 */
	public int[][] getFaceGroups() {
		int[] counts = new int[256];
		int maxLabel = 0;

		int face;
		int label;
		for (face = 0; face < faceCount; ++face) {
			label = faceLabels[face];
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		for (face = 0; face <= maxLabel; ++face) {
			groups[face] = new int[counts[face]];
			counts[face] = 0;
		}

		for (face = 0; face < faceCount; ++face) {
			label = faceLabels[face];
			if (label >= 0) {
				groups[label][counts[label]++] = face;
			}
		}

		return groups;
	}

	/**
	 * Buckets bone indices by a label derived from each bone's width field, with the same counting
	 * sort. bones must be non-null and each label below 256.
	 */
	public int[][] getBoneGroups() {
		int[] counts = new int[256];
		int maxLabel = 0;

		int bone;
		int label;
		for (bone = 0; bone < bones.length; ++bone) {
			label = 1792395063 * bones[bone].width;
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		for (bone = 0; bone <= maxLabel; ++bone) {
			groups[bone] = new int[counts[bone]];
			counts[bone] = 0;
		}

		for (bone = 0; bone < bones.length; ++bone) {
			label = 1792395063 * bones[bone].width;
			if (label >= 0) {
				groups[label][counts[label]++] = bone;
			}
		}

		return groups;
	}

	/**
	 * Replaces every face color equal to from with to, over the filled faces only.
	 */
	public void replaceFaceColor(short from, short to) {
		for (int face = 0; face < faceCount; ++face) {
			if (faceColors[face] == from) {
				faceColors[face] = to;
			}
		}

	}

	/**
	 * Reads face vertex indices from a strip encoding. Each face's type decides how its indices
	 * are built from signed deltas on indexReader, relative to the previous face. usedVertexCount
	 * is raised to the highest index seen and then made a count. Callers set it to -1 first so an
	 * empty mesh gives 0. A type outside 1 to 4 leaves the face's slots and the strip state
	 * unchanged.
	 */
	void readFaceStripsA(PacketReader indexReader, PacketReader typeReader) {
		short vertexA = 0;
		short vertexB = 0;
		short vertexC = 0;
		short lastVertex = 0;

		for (int face = 0; face < faceCount; ++face) {
			int type = typeReader.readUnsignedShort((short) 4572);
			// Type 1 starts fresh: A is a delta from the last C, B from A, and C from B, and all
			// three are checked for the maximum. From last 0, deltas 5, 1, 1 give (5, 6, 7).
			if (type == 1) {
				vertexA = (short) (indexReader.readSmartSigned(2083957567) + lastVertex);
				vertexB = (short) (indexReader.readSmartSigned(1943398064) + vertexA);
				vertexC = (short) (indexReader.readSmartSigned(2068978357) + vertexB);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexA > usedVertexCount) {
					usedVertexCount = vertexA;
				}

				if (vertexB > usedVertexCount) {
					usedVertexCount = vertexB;
				}

				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			// Type 2 keeps A, moves the old C to B and reads a new C, so (5, 6, 7) with delta 1
			// gives (5, 7, 8). Only C needs the maximum check, since A and B were checked when
			// first read.
			if (type == 2) {
				vertexB = vertexC;
				vertexC = (short) (indexReader.readSmartSigned(1935149401) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			// Type 3 moves the old C to A, keeps B and reads a new C, so (5, 7, 8) with delta 1
			// gives (8, 7, 9).
			if (type == 3) {
				vertexA = vertexC;
				vertexC = (short) (indexReader.readSmartSigned(1921980358) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			// Type 4 swaps A and B and reads a new C, so (8, 7, 9) with delta 1 gives (7, 8, 10).
			if (type == 4) {
				short swap = vertexA;
				vertexA = vertexB;
				vertexB = swap;
				vertexC = (short) (indexReader.readSmartSigned(1763606104) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}
		}

		++usedVertexCount;
	}

	/**
	 * Rotates every vertex in place about the origin: first roll in the X-Y plane, then pitch in
	 * Y-Z, then yaw in X-Z. Any angle of 0 is skipped. Each angle indexes the sine and cosine
	 * tables directly, so it must lie within their bounds.
	 */
	public void rotateModel(int pitch, int yaw, int roll) {
		int sin;
		int cos;
		if (roll != 0) {
			sin = Rasterizer2D.SIN_TABLE[roll];
			cos = Rasterizer2D.COS_TABLE[roll];

			for (int vertex = 0; vertex < vertexCount; ++vertex) {
				// The new X is held in a temporary because the next line still needs the old X for
				// Y. The shift by 14 divides each sum by 16384, so a sine of 0 with a cosine of
				// 16384 leaves the vertex unchanged.
				int rotated = vertexY[vertex] * sin + vertexX[vertex] * cos >> 14;
				vertexY[vertex] = vertexY[vertex] * cos - vertexX[vertex] * sin >> 14;
				vertexX[vertex] = rotated;
			}
		}

		if (pitch != 0) {
			sin = Rasterizer2D.SIN_TABLE[pitch];
			cos = Rasterizer2D.COS_TABLE[pitch];

			for (int vertex = 0; vertex < vertexCount; ++vertex) {
				int rotated = vertexY[vertex] * cos - vertexZ[vertex] * sin >> 14;
				vertexZ[vertex] = vertexY[vertex] * sin + vertexZ[vertex] * cos >> 14;
				vertexY[vertex] = rotated;
			}
		}

		if (yaw != 0) {
			sin = Rasterizer2D.SIN_TABLE[yaw];
			cos = Rasterizer2D.COS_TABLE[yaw];

			for (int vertex = 0; vertex < vertexCount; ++vertex) {
				int rotated = vertexZ[vertex] * sin + vertexX[vertex] * cos >> 14;
				vertexZ[vertex] = vertexZ[vertex] * cos - vertexX[vertex] * sin >> 14;
				vertexX[vertex] = rotated;
			}
		}

	}

	/**
	 * Same strip decoding as readFaceStripsA, with the same type rules and maximum tracking, and
	 * it expects the caller to start usedVertexCount at -1.
	 */
	void readFaceStripsB(PacketReader indexReader, PacketReader typeReader) {
		short vertexA = 0;
		short vertexB = 0;
		short vertexC = 0;
		short lastVertex = 0;

		for (int face = 0; face < faceCount; ++face) {
			int type = typeReader.readUnsignedShort((short) 21608);
			if (type == 1) {
				vertexA = (short) (indexReader.readSmartSigned(1984325241) + lastVertex);
				vertexB = (short) (indexReader.readSmartSigned(1859508333) + vertexA);
				vertexC = (short) (indexReader.readSmartSigned(1920164269) + vertexB);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexA > usedVertexCount) {
					usedVertexCount = vertexA;
				}

				if (vertexB > usedVertexCount) {
					usedVertexCount = vertexB;
				}

				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 2) {
				vertexB = vertexC;
				vertexC = (short) (indexReader.readSmartSigned(1822695384) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 3) {
				vertexA = vertexC;
				vertexC = (short) (indexReader.readSmartSigned(1790507400) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 4) {
				short swap = vertexA;
				vertexA = vertexB;
				vertexB = swap;
				vertexC = (short) (indexReader.readSmartSigned(1751016779) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}
		}

		++usedVertexCount;
	}

	/**
	 * Same scaling as shiftCoords: vertices and texture origins are shifted left, with kind 1
	 * origins keeping their Z.
	 */
	public void shiftCoordsB(int shift) {
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			vertexX[vertex] <<= shift;
			vertexY[vertex] <<= shift;
			vertexZ[vertex] <<= shift;
		}

		if (textureCount > 0 && textureOriginX != null) {
			for (int texture = 0; texture < textureOriginX.length; ++texture) {
				textureOriginX[texture] <<= shift;
				textureOriginY[texture] <<= shift;
				if (textureTypes[texture] != 1) {
					textureOriginZ[texture] <<= shift;
				}
			}
		}

	}

	/**
	 * Same as loadModel: returns null when the archive has no data; otherwise it parses the bytes
	 * in the layout their last two bytes select.
	 */
	public static Model2 loadModelCopy(Archive archive, int groupId, int fileId) {
		byte[] data = archive.readFileRaw(groupId, fileId, (short) 8666);
		if (data == null) {
			return null;
		} else {
			return new Model2(data);
		}
	}

	/**
	 * Same lookup-or-append rule as addVertex; a match returns the existing index and leaves
	 * usedVertexCount alone.
	 */
	public int addVertexAlt(int x, int y, int z) {
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			if (vertexX[vertex] == x && vertexY[vertex] == y && vertexZ[vertex] == z) {
				return vertex;
			}
		}

		vertexX[vertexCount] = x;
		vertexY[vertexCount] = y;
		vertexZ[vertexCount] = z;
		usedVertexCount = vertexCount + 1;
		return vertexCount++;
	}

	/**
	 * Same loading path as loadModel, returning null for absent data.
	 */
	public static Model2 loadModelAlt(Archive archive, int groupId, int fileId) {
		byte[] data = archive.readFileRaw(groupId, fileId, (short) 22466);
		if (data == null) {
			return null;
		} else {
			return new Model2(data);
		}
	}

	/**
	 * Same loading path as loadModel, returning null for absent data.
	 */
	public static Model2 loadModelAlt2(Archive archive, int groupId, int fileId) {
		byte[] data = archive.readFileRaw(groupId, fileId, (short) 7852);
		if (data == null) {
			return null;
		} else {
			return new Model2(data);
		}
	}

	/**
	 * Same interning as internVertex: an exact position match merges mask bits, otherwise a new
	 * vertex is appended with source's label or -1.
	 */
	final int internVertexCopy(Model2 source, int sourceIndex, short mask) {
		int x = source.vertexX[sourceIndex];
		int y = source.vertexY[sourceIndex];
		int z = source.vertexZ[sourceIndex];

		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			if (x == vertexX[vertex] && y == vertexY[vertex] && z == vertexZ[vertex]) {
				vertexMasks[vertex] = (short) (vertexMasks[vertex] | mask);
				return vertex;
			}
		}

		vertexX[vertexCount] = x;
		vertexY[vertexCount] = y;
		vertexZ[vertexCount] = z;
		vertexMasks[vertexCount] = mask;
		vertexLabels[vertexCount] = source.vertexLabels != null ? source.vertexLabels[sourceIndex] : -1;
		return vertexCount++;
	}

	/**
	 * Replaces matching texture colors and does nothing when the mesh has no texture color array.
	 */
	public void replaceTextureColor(short from, short to) {
		if (faceTextureColors == null) {
			return;
		}
		for (int face = 0; face < faceCount; ++face) {
			if (faceTextureColors[face] == from) {
				faceTextureColors[face] = to;
			}
		}

	}

	/**
	 * Parses the newer layout with the same steps as decode. When header bit 8 is unset, version
	 * keeps whatever this object already holds.
	 */
	void decodeExtendedAlt(byte[] data) {
		PacketReader reader1 = new PacketReader(data);
		PacketReader reader2 = new PacketReader(data);
		PacketReader reader3 = new PacketReader(data);
		PacketReader reader4 = new PacketReader(data);
		PacketReader reader5 = new PacketReader(data);
		PacketReader reader6 = new PacketReader(data);
		PacketReader reader7 = new PacketReader(data);
		reader1.position = 1982358795 * (data.length - 23);
		vertexCount = reader1.readSmart((byte) 31);
		faceCount = reader1.readSmart((byte) -42);
		textureCount = reader1.readUnsignedShort((short) 4418);
		int flags = reader1.readUnsignedShort((short) 27830);
		boolean hasFaceAlphas = (flags & 1) == 1;
		boolean hasTrianglesAndPoints = (flags & 2) == 2;
		boolean hasBones = (flags & 4) == 4;
		boolean hasVersion = (flags & 8) == 8;
		if (hasVersion) {
			reader1.position -= 991609677;
			version = reader1.readUnsignedShort((short) 19027);
			reader1.position -= 990749118;
		}

		int priorityFlag = reader1.readUnsignedShort((short) 26400);
		int faceLightFlag = reader1.readUnsignedShort((short) 24535);
		int faceLabelFlag = reader1.readUnsignedShort((short) 31035);
		int faceTextureFlag = reader1.readUnsignedShort((short) 15101);
		int vertexLabelFlag = reader1.readUnsignedShort((short) 4055);
		int vertexXLength = reader1.readSmart((byte) 54);
		int vertexYLength = reader1.readSmart((byte) -17);
		int vertexZLength = reader1.readSmart((byte) 47);
		int faceIndexLength = reader1.readSmart((byte) 21);
		int faceTextureIdLength = reader1.readSmart((byte) 70);
		int simpleTextureCount = 0;
		int complexTextureCount = 0;
		int paramTextureCount = 0;
		// Texture kinds are read from the start of data and counted into simple, complex and kind
		// 2 totals to size their sections.
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			reader1.position = 0;

			for (int texture = 0; texture < textureCount; ++texture) {
				byte type = textureTypes[texture] = reader1.readByte(-1713262932);
				if (type == 0) {
					++simpleTextureCount;
				}

				if (type >= 1 && type <= 3) {
					++complexTextureCount;
				}

				if (type == 2) {
					++paramTextureCount;
				}
			}
		}

		// Section starts are summed in the same fixed order as in decode, and optional sections
		// take space only when flagged.
		int offset = textureCount;
		int vertexFlagsOffset = offset;
		offset += vertexCount;
		int faceAlphaOffset = offset;
		if (hasFaceAlphas) {
			offset += faceCount;
		}

		int faceTypeOffset = offset;
		offset += faceCount;
		int facePriorityOffset = offset;
		if (priorityFlag == 255) {
			offset += faceCount;
		}

		int faceLabelOffset = offset;
		if (faceLabelFlag == 1) {
			offset += faceCount;
		}

		int vertexLabelOffset = offset;
		if (vertexLabelFlag == 1) {
			offset += vertexCount;
		}

		int faceLightOffset = offset;
		if (faceLightFlag == 1) {
			offset += faceCount;
		}

		int faceIndexOffset = offset;
		offset += faceIndexLength;
		int faceTextureColorOffset = offset;
		if (faceTextureFlag == 1) {
			offset += faceCount * 2;
		}

		int faceTextureIdOffset = offset;
		offset += faceTextureIdLength;
		int faceColorOffset = offset;
		offset += faceCount * 2;
		int vertexXOffset = offset;
		offset += vertexXLength;
		int vertexYOffset = offset;
		offset += vertexYLength;
		int vertexZOffset = offset;
		offset += vertexZLength;
		int simpleTextureOffset = offset;
		offset += simpleTextureCount * 6;
		int complexTextureOffset = offset;
		offset += complexTextureCount * 6;
		// Each complex texture's origin takes 6, 7 or 9 bytes by version, matching how
		// readTriangleData reads it.
		int textureOriginSize = 6;
		if (version == 14) {
			textureOriginSize = 7;
		} else if (version >= 15) {
			textureOriginSize = 9;
		}

		int textureOriginOffset = offset;
		offset += complexTextureCount * textureOriginSize;
		int textureAttrAOffset = offset;
		offset += complexTextureCount;
		int textureAttrBOffset = offset;
		offset += complexTextureCount;
		int textureAttrCOffset = offset;
		offset += complexTextureCount + paramTextureCount * 2;
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		if (vertexLabelFlag == 1) {
			vertexLabels = new int[vertexCount];
		}

		if (hasFaceAlphas) {
			faceAlphas = new byte[faceCount];
		}

		if (priorityFlag == 255) {
			facePriorities = new byte[faceCount];
		} else {
			defaultPriority = (byte) priorityFlag;
		}

		if (faceLightFlag == 1) {
			faceLights = new byte[faceCount];
		}

		if (faceLabelFlag == 1) {
			faceLabels = new int[faceCount];
		}

		if (faceTextureFlag == 1) {
			faceTextureColors = new short[faceCount];
		}

		if (faceTextureFlag == 1 && textureCount > 0) {
			faceTextureIds = new byte[faceCount];
		}

		faceColors = new short[faceCount];
		if (textureCount > 0) {
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
			if (complexTextureCount > 0) {
				textureOriginX = new int[textureCount];
				textureOriginY = new int[textureCount];
				textureOriginZ = new int[textureCount];
				textureAttrA = new byte[textureCount];
				textureAttrB = new byte[textureCount];
				textureAttrC = new int[textureCount];
			}

			if (paramTextureCount > 0) {
				textureParamA = new int[textureCount];
				textureParamB = new int[textureCount];
			}
		}

		// Vertices are delta coded as in decode; an absent delta repeats the previous coordinate.
		reader1.position = 1982358795 * vertexFlagsOffset;
		reader2.position = 1982358795 * vertexXOffset;
		reader3.position = 1982358795 * vertexYOffset;
		reader4.position = 1982358795 * vertexZOffset;
		reader5.position = 1982358795 * vertexLabelOffset;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;

		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			int vertexFlags = reader1.readUnsignedShort((short) 4880);
			int deltaX = 0;
			if ((vertexFlags & 1) != 0) {
				deltaX = reader2.readSmartSigned(1865886988);
			}

			int deltaY = 0;
			if ((vertexFlags & 2) != 0) {
				deltaY = reader3.readSmartSigned(1904715933);
			}

			int deltaZ = 0;
			if ((vertexFlags & 4) != 0) {
				deltaZ = reader4.readSmartSigned(1709447608);
			}

			vertexX[vertex] = lastX + deltaX;
			vertexY[vertex] = lastY + deltaY;
			vertexZ[vertex] = lastZ + deltaZ;
			lastX = vertexX[vertex];
			lastY = vertexY[vertex];
			lastZ = vertexZ[vertex];
			if (vertexLabelFlag == 1) {
				vertexLabels[vertex] = reader5.readUnsignedShort((short) 14322);
			}
		}

		reader1.position = 1982358795 * faceColorOffset;
		reader2.position = 1982358795 * faceAlphaOffset;
		reader3.position = 1982358795 * facePriorityOffset;
		reader4.position = 1982358795 * faceLightOffset;
		reader5.position = 1982358795 * faceLabelOffset;
		reader6.position = 1982358795 * faceTextureColorOffset;
		reader7.position = 1982358795 * faceTextureIdOffset;

		for (int face = 0; face < faceCount; ++face) {
			faceColors[face] = (short) reader1.readSmart((byte) 57);
			if (hasFaceAlphas) {
				faceAlphas[face] = reader2.readByte(-645860091);
			}

			if (priorityFlag == 255) {
				facePriorities[face] = reader3.readByte(1245017869);
			}

			if (faceLightFlag == 1) {
				faceLights[face] = reader4.readByte(-160492697);
			}

			if (faceLabelFlag == 1) {
				faceLabels[face] = reader5.readUnsignedShort((short) 2806);
			}

			// Texture colors and ids are stored plus one, and ids are read only for faces that
			// have a texture color.
			if (faceTextureFlag == 1) {
				faceTextureColors[face] = (short) (reader6.readSmart((byte) 14) - 1);
			}

			if (faceTextureIds != null) {
				if (faceTextureColors[face] != -1) {
					faceTextureIds[face] = (byte) (reader7.readUnsignedShort((short) 3704) - 1);
				} else {
					faceTextureIds[face] = -1;
				}
			}
		}

		// Faces are read before the triangle list, which copies face vertices.
		usedVertexCount = -1;
		reader1.position = 1982358795 * faceIndexOffset;
		reader2.position = 1982358795 * faceTypeOffset;
		readFaceStripsA(reader1, reader2);
		reader1.position = 1982358795 * simpleTextureOffset;
		reader2.position = 1982358795 * complexTextureOffset;
		reader3.position = 1982358795 * textureOriginOffset;
		reader4.position = 1982358795 * textureAttrAOffset;
		reader5.position = 1982358795 * textureAttrBOffset;
		reader6.position = 1982358795 * textureAttrCOffset;
		readTriangleData(reader1, reader2, reader3, reader4, reader5, reader6);
		// Triangles, points and bones follow the last texture section.
		reader1.position = 1982358795 * offset;
		if (hasTrianglesAndPoints) {
			int triangleCount = reader1.readUnsignedShort((short) 1147);
			if (triangleCount > 0) {
				triangles = new TileSource[triangleCount];

				for (int item = 0; item < triangleCount; ++item) {
					int triangleId = reader1.readSmart((byte) -44);
					int face = reader1.readSmart((byte) -71);
					byte priority;
					if (priorityFlag == 255) {
						priority = facePriorities[face];
					} else {
						priority = (byte) priorityFlag;
					}

					triangles[item] = new TileSource(triangleId, faceVertexA[face], faceVertexB[face], faceVertexC[face], priority);
				}
			}

			int pointCount = reader1.readUnsignedShort((short) 4771);
			if (pointCount > 0) {
				points = new RegionNode[pointCount];

				for (int item = 0; item < pointCount; ++item) {
					int pointId = reader1.readSmart((byte) -28);
					int vertex = reader1.readSmart((byte) 47);
					points[item] = new RegionNode(pointId, vertex);
				}
			}
		}

		if (hasBones) {
			int boneCount = reader1.readUnsignedShort((short) 11316);
			if (boneCount > 0) {
				bones = new LocKey[boneCount];

				for (int item = 0; item < boneCount; ++item) {
					int boneId = reader1.readSmart((byte) 49);
					int boneFace = reader1.readSmart((byte) -121);
					int boneValue = reader1.readUnsignedShort((short) 22506);
					byte boneFlag = reader1.readByte(-1983048059);
					bones[item] = new LocKey(boneId, boneFace, boneValue, boneFlag);
				}
			}
		}

	}

	/**
	 * Same append as addFace. All eight face arrays must be allocated and faceCount must be below
	 * their length.
	 */
	public int appendFace(int vertexA, int vertexB, int vertexC, byte alpha, byte textureId, short color, byte light, short textureColor) {
		faceVertexA[faceCount] = (short) vertexA;
		faceVertexB[faceCount] = (short) vertexB;
		faceVertexC[faceCount] = (short) vertexC;
		faceAlphas[faceCount] = alpha;
		faceTextureIds[faceCount] = textureId;
		faceColors[faceCount] = color;
		faceLights[faceCount] = light;
		faceTextureColors[faceCount] = textureColor;
		return faceCount++;
	}

	/**
	 * Same strip decoding as readFaceStripsA: types 1 to 4 rebuild A, B and C from deltas, and
	 * usedVertexCount ends one past the highest index.
	 */
	void readFaceStrips(PacketReader indexReader, PacketReader typeReader) {
		short vertexA = 0;
		short vertexB = 0;
		short vertexC = 0;
		short lastVertex = 0;

		for (int face = 0; face < faceCount; ++face) {
			int type = typeReader.readUnsignedShort((short) 9701);
			if (type == 1) {
				vertexA = (short) (indexReader.readSmartSigned(1717675501) + lastVertex);
				vertexB = (short) (indexReader.readSmartSigned(1937909998) + vertexA);
				vertexC = (short) (indexReader.readSmartSigned(2032478799) + vertexB);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexA > usedVertexCount) {
					usedVertexCount = vertexA;
				}

				if (vertexB > usedVertexCount) {
					usedVertexCount = vertexB;
				}

				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 2) {
				vertexB = vertexC;
				vertexC = (short) (indexReader.readSmartSigned(2101128839) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 3) {
				vertexA = vertexC;
				vertexC = (short) (indexReader.readSmartSigned(1789680842) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 4) {
				short swap = vertexA;
				vertexA = vertexB;
				vertexB = swap;
				vertexC = (short) (indexReader.readSmartSigned(2093381595) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}
		}

		++usedVertexCount;
	}

	/**
	 * Same color swap as replaceFaceColor, limited to the filled faces.
	 */
	public void replaceFaceColorAlt(short from, short to) {
		for (int face = 0; face < faceCount; ++face) {
			if (faceColors[face] == from) {
				faceColors[face] = to;
			}
		}

	}

	/**
	 * Same per-kind reads as readTriangleData, including the version-dependent origin widths and
	 * kind 2 parameters taken from the third attribute section.
	 */
	void readTriangleDataAlt(PacketReader simpleReader, PacketReader complexReader, PacketReader originReader, PacketReader attrAReader, PacketReader attrBReader, PacketReader attrCReader) {
		for (int texture = 0; texture < textureCount; ++texture) {
			int type = textureTypes[texture] & 255;
			if (type == 0) {
				textureVertexA[texture] = (short) simpleReader.readSmart((byte) -100);
				textureVertexB[texture] = (short) simpleReader.readSmart((byte) 22);
				textureVertexC[texture] = (short) simpleReader.readSmart((byte) -13);
			}

			if (type == 1) {
				textureVertexA[texture] = (short) complexReader.readSmart((byte) -105);
				textureVertexB[texture] = (short) complexReader.readSmart((byte) 20);
				textureVertexC[texture] = (short) complexReader.readSmart((byte) -35);
				if (version < 15) {
					textureOriginX[texture] = originReader.readSmart((byte) -54);
					if (version < 14) {
						textureOriginY[texture] = originReader.readSmart((byte) 69);
					} else {
						textureOriginY[texture] = originReader.readBigSmart((byte) -27);
					}

					textureOriginZ[texture] = originReader.readSmart((byte) 73);
				} else {
					textureOriginX[texture] = originReader.readBigSmart((byte) -68);
					textureOriginY[texture] = originReader.readBigSmart((byte) -34);
					textureOriginZ[texture] = originReader.readBigSmart((byte) -117);
				}

				textureAttrA[texture] = attrAReader.readByte(512435216);
				textureAttrB[texture] = attrBReader.readByte(511358074);
				textureAttrC[texture] = attrCReader.readByte(-907058200);
			}

			if (type == 2) {
				textureVertexA[texture] = (short) complexReader.readSmart((byte) 34);
				textureVertexB[texture] = (short) complexReader.readSmart((byte) 14);
				textureVertexC[texture] = (short) complexReader.readSmart((byte) 7);
				if (version < 15) {
					textureOriginX[texture] = originReader.readSmart((byte) 10);
					if (version < 14) {
						textureOriginY[texture] = originReader.readSmart((byte) -115);
					} else {
						textureOriginY[texture] = originReader.readBigSmart((byte) 10);
					}

					textureOriginZ[texture] = originReader.readSmart((byte) -19);
				} else {
					textureOriginX[texture] = originReader.readBigSmart((byte) -9);
					textureOriginY[texture] = originReader.readBigSmart((byte) -23);
					textureOriginZ[texture] = originReader.readBigSmart((byte) 87);
				}

				textureAttrA[texture] = attrAReader.readByte(-621779828);
				textureAttrB[texture] = attrBReader.readByte(1336411029);
				textureAttrC[texture] = attrCReader.readByte(-1048406822);
				textureParamA[texture] = attrCReader.readByte(1572963915);
				textureParamB[texture] = attrCReader.readByte(-1614737057);
			}

			if (type == 3) {
				textureVertexA[texture] = (short) complexReader.readSmart((byte) 75);
				textureVertexB[texture] = (short) complexReader.readSmart((byte) 12);
				textureVertexC[texture] = (short) complexReader.readSmart((byte) 76);
				if (version < 15) {
					textureOriginX[texture] = originReader.readSmart((byte) -29);
					if (version < 14) {
						textureOriginY[texture] = originReader.readSmart((byte) 49);
					} else {
						textureOriginY[texture] = originReader.readBigSmart((byte) -53);
					}

					textureOriginZ[texture] = originReader.readSmart((byte) 24);
				} else {
					textureOriginX[texture] = originReader.readBigSmart((byte) -53);
					textureOriginY[texture] = originReader.readBigSmart((byte) -91);
					textureOriginZ[texture] = originReader.readBigSmart((byte) -37);
				}

				textureAttrA[texture] = attrAReader.readByte(1126972824);
				textureAttrB[texture] = attrBReader.readByte(-308614092);
				textureAttrC[texture] = attrCReader.readByte(982102585);
			}
		}

	}

	/**
	 * Parses the older layout with the same steps as decodeFormat1: sections from offset 0, face
	 * info bits for alpha and texturing, inline strip decoding, and kind 0 textures. It ends by
	 * clearing redundant texture ids and dropping empty arrays.
	 */
	void decodeBasicB(byte[] data) {
		boolean hasAlphas = false;
		boolean hasTextureColors = false;
		PacketReader reader1 = new PacketReader(data);
		PacketReader reader2 = new PacketReader(data);
		PacketReader reader3 = new PacketReader(data);
		PacketReader reader4 = new PacketReader(data);
		PacketReader reader5 = new PacketReader(data);
		reader1.position = 1982358795 * (data.length - 18);
		vertexCount = reader1.readSmart((byte) 32);
		faceCount = reader1.readSmart((byte) -6);
		textureCount = reader1.readUnsignedShort((short) 14541);
		int texturedFlag = reader1.readUnsignedShort((short) 30006);
		int priorityFlag = reader1.readUnsignedShort((short) 22385);
		int faceLightFlag = reader1.readUnsignedShort((short) 20170);
		int faceLabelFlag = reader1.readUnsignedShort((short) 17425);
		int vertexLabelFlag = reader1.readUnsignedShort((short) 19984);
		int vertexXLength = reader1.readSmart((byte) -68);
		int vertexYLength = reader1.readSmart((byte) 0);
		int vertexZLength = reader1.readSmart((byte) -46);
		int faceIndexLength = reader1.readSmart((byte) 39);
		int offset = 0;
		int vertexFlagsOffset = offset;
		offset += vertexCount;
		int faceTypeOffset = offset;
		offset += faceCount;
		int facePriorityOffset = offset;
		if (priorityFlag == 255) {
			offset += faceCount;
		}

		int faceLabelOffset = offset;
		if (faceLabelFlag == 1) {
			offset += faceCount;
		}

		// The face info section takes space only when the textured flag is 1.
		int faceInfoOffset = offset;
		if (texturedFlag == 1) {
			offset += faceCount;
		}

		int vertexLabelOffset = offset;
		if (vertexLabelFlag == 1) {
			offset += vertexCount;
		}

		int faceLightOffset = offset;
		if (faceLightFlag == 1) {
			offset += faceCount;
		}

		int faceIndexOffset = offset;
		offset += faceIndexLength;
		int faceColorOffset = offset;
		offset += faceCount * 2;
		int textureOffset = offset;
		offset += textureCount * 6;
		int vertexXOffset = offset;
		offset += vertexXLength;
		int vertexYOffset = offset;
		offset += vertexYLength;
		int vertexZOffset = offset;
		offset += vertexZLength;
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
		}

		if (vertexLabelFlag == 1) {
			vertexLabels = new int[vertexCount];
		}

		if (texturedFlag == 1) {
			faceAlphas = new byte[faceCount];
			faceTextureIds = new byte[faceCount];
			faceTextureColors = new short[faceCount];
		}

		if (priorityFlag == 255) {
			facePriorities = new byte[faceCount];
		} else {
			defaultPriority = (byte) priorityFlag;
		}

		if (faceLightFlag == 1) {
			faceLights = new byte[faceCount];
		}

		if (faceLabelFlag == 1) {
			faceLabels = new int[faceCount];
		}

		faceColors = new short[faceCount];
		reader1.position = 1982358795 * vertexFlagsOffset;
		reader2.position = 1982358795 * vertexXOffset;
		reader3.position = 1982358795 * vertexYOffset;
		reader4.position = 1982358795 * vertexZOffset;
		reader5.position = 1982358795 * vertexLabelOffset;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;

		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			int vertexFlags = reader1.readUnsignedShort((short) 3465);
			int deltaX = 0;
			if ((vertexFlags & 1) != 0) {
				deltaX = reader2.readSmartSigned(1793867312);
			}

			int deltaY = 0;
			if ((vertexFlags & 2) != 0) {
				deltaY = reader3.readSmartSigned(2065775179);
			}

			int deltaZ = 0;
			if ((vertexFlags & 4) != 0) {
				deltaZ = reader4.readSmartSigned(2037117464);
			}

			vertexX[vertex] = lastX + deltaX;
			vertexY[vertex] = lastY + deltaY;
			vertexZ[vertex] = lastZ + deltaZ;
			lastX = vertexX[vertex];
			lastY = vertexY[vertex];
			lastZ = vertexZ[vertex];
			if (vertexLabelFlag == 1) {
				vertexLabels[vertex] = reader5.readUnsignedShort((short) 19646);
			}
		}

		reader1.position = 1982358795 * faceColorOffset;
		reader2.position = 1982358795 * faceInfoOffset;
		reader3.position = 1982358795 * facePriorityOffset;
		reader4.position = 1982358795 * faceLightOffset;
		reader5.position = 1982358795 * faceLabelOffset;

		for (int face = 0; face < faceCount; ++face) {
			faceColors[face] = (short) reader1.readSmart((byte) 7);
			// Bit 1 sets alpha 1. Bit 2 marks a textured face with id info >> 2, whose color moves
			// to faceTextureColors and is replaced by 127.
			if (texturedFlag == 1) {
				int faceInfo = reader2.readUnsignedShort((short) 2002);
				if ((faceInfo & 1) == 1) {
					faceAlphas[face] = 1;
					hasAlphas = true;
				} else {
					faceAlphas[face] = 0;
				}

				if ((faceInfo & 2) == 2) {
					faceTextureIds[face] = (byte) (faceInfo >> 2);
					faceTextureColors[face] = faceColors[face];
					faceColors[face] = 127;
					if (faceTextureColors[face] != -1) {
						hasTextureColors = true;
					}
				} else {
					faceTextureIds[face] = -1;
					faceTextureColors[face] = -1;
				}
			}

			if (priorityFlag == 255) {
				facePriorities[face] = reader3.readByte(263625452);
			}

			if (faceLightFlag == 1) {
				faceLights[face] = reader4.readByte(1333119463);
			}

			if (faceLabelFlag == 1) {
				faceLabels[face] = reader5.readUnsignedShort((short) 18460);
			}
		}

		usedVertexCount = -1;
		reader1.position = 1982358795 * faceIndexOffset;
		reader2.position = 1982358795 * faceTypeOffset;
		short vertexA = 0;
		short vertexB = 0;
		short vertexC = 0;
		short lastVertex = 0;

		for (int face = 0; face < faceCount; ++face) {
			int type = reader2.readUnsignedShort((short) 24131);
			if (type == 1) {
				vertexA = (short) (reader1.readSmartSigned(2062545989) + lastVertex);
				vertexB = (short) (reader1.readSmartSigned(1777276174) + vertexA);
				vertexC = (short) (reader1.readSmartSigned(2023130717) + vertexB);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexA > usedVertexCount) {
					usedVertexCount = vertexA;
				}

				if (vertexB > usedVertexCount) {
					usedVertexCount = vertexB;
				}

				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 2) {
				vertexB = vertexC;
				vertexC = (short) (reader1.readSmartSigned(1780336134) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 3) {
				vertexA = vertexC;
				vertexC = (short) (reader1.readSmartSigned(1940408643) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 4) {
				short swap = vertexA;
				vertexA = vertexB;
				vertexB = swap;
				vertexC = (short) (reader1.readSmartSigned(2084943254) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}
		}

		++usedVertexCount;
		reader1.position = 1982358795 * textureOffset;

		for (int texture = 0; texture < textureCount; ++texture) {
			textureTypes[texture] = 0;
			textureVertexA[texture] = (short) reader1.readSmart((byte) -5);
			textureVertexB[texture] = (short) reader1.readSmart((byte) 85);
			textureVertexC[texture] = (short) reader1.readSmart((byte) 40);
		}

		// Ids whose texture covers exactly the face's vertices are cleared to -1, and the array is
		// dropped if none remain.
		if (faceTextureIds != null) {
			boolean textureIdsUsed = false;

			for (int face = 0; face < faceCount; ++face) {
				int texture = faceTextureIds[face] & 255;
				if (texture != 255) {
					if ((textureVertexA[texture] & 0xffff) == faceVertexA[face] && (textureVertexB[texture] & 0xffff) == faceVertexB[face] && (textureVertexC[texture] & 0xffff) == faceVertexC[face]) {
						faceTextureIds[face] = -1;
					} else {
						textureIdsUsed = true;
					}
				}
			}

			if (!textureIdsUsed) {
				faceTextureIds = null;
			}
		}

		if (!hasTextureColors) {
			faceTextureColors = null;
		}

		if (!hasAlphas) {
			faceAlphas = null;
		}

	}

	/**
	 * Parses the older layout with the same steps as decodeFormat1, from the 18-byte trailer
	 * through dropping arrays that hold no real value.
	 */
	void decodeBasicC(byte[] data) {
		boolean hasAlphas = false;
		boolean hasTextureColors = false;
		PacketReader reader1 = new PacketReader(data);
		PacketReader reader2 = new PacketReader(data);
		PacketReader reader3 = new PacketReader(data);
		PacketReader reader4 = new PacketReader(data);
		PacketReader reader5 = new PacketReader(data);
		reader1.position = 1982358795 * (data.length - 18);
		vertexCount = reader1.readSmart((byte) -67);
		faceCount = reader1.readSmart((byte) 1);
		textureCount = reader1.readUnsignedShort((short) 22380);
		int texturedFlag = reader1.readUnsignedShort((short) 27424);
		int priorityFlag = reader1.readUnsignedShort((short) 1005);
		int faceLightFlag = reader1.readUnsignedShort((short) 17790);
		int faceLabelFlag = reader1.readUnsignedShort((short) 22279);
		int vertexLabelFlag = reader1.readUnsignedShort((short) 20856);
		int vertexXLength = reader1.readSmart((byte) -78);
		int vertexYLength = reader1.readSmart((byte) 51);
		int vertexZLength = reader1.readSmart((byte) 14);
		int faceIndexLength = reader1.readSmart((byte) -50);
		int offset = 0;
		int vertexFlagsOffset = offset;
		offset += vertexCount;
		int faceTypeOffset = offset;
		offset += faceCount;
		int facePriorityOffset = offset;
		if (priorityFlag == 255) {
			offset += faceCount;
		}

		int faceLabelOffset = offset;
		if (faceLabelFlag == 1) {
			offset += faceCount;
		}

		// The face info section takes space only when the textured flag is 1.
		int faceInfoOffset = offset;
		if (texturedFlag == 1) {
			offset += faceCount;
		}

		int vertexLabelOffset = offset;
		if (vertexLabelFlag == 1) {
			offset += vertexCount;
		}

		int faceLightOffset = offset;
		if (faceLightFlag == 1) {
			offset += faceCount;
		}

		int faceIndexOffset = offset;
		offset += faceIndexLength;
		int faceColorOffset = offset;
		offset += faceCount * 2;
		int textureOffset = offset;
		offset += textureCount * 6;
		int vertexXOffset = offset;
		offset += vertexXLength;
		int vertexYOffset = offset;
		offset += vertexYLength;
		int vertexZOffset = offset;
		offset += vertexZLength;
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
		}

		if (vertexLabelFlag == 1) {
			vertexLabels = new int[vertexCount];
		}

		if (texturedFlag == 1) {
			faceAlphas = new byte[faceCount];
			faceTextureIds = new byte[faceCount];
			faceTextureColors = new short[faceCount];
		}

		if (priorityFlag == 255) {
			facePriorities = new byte[faceCount];
		} else {
			defaultPriority = (byte) priorityFlag;
		}

		if (faceLightFlag == 1) {
			faceLights = new byte[faceCount];
		}

		if (faceLabelFlag == 1) {
			faceLabels = new int[faceCount];
		}

		faceColors = new short[faceCount];
		reader1.position = 1982358795 * vertexFlagsOffset;
		reader2.position = 1982358795 * vertexXOffset;
		reader3.position = 1982358795 * vertexYOffset;
		reader4.position = 1982358795 * vertexZOffset;
		reader5.position = 1982358795 * vertexLabelOffset;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;

		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			int vertexFlags = reader1.readUnsignedShort((short) 8640);
			int deltaX = 0;
			if ((vertexFlags & 1) != 0) {
				deltaX = reader2.readSmartSigned(1829391092);
			}

			int deltaY = 0;
			if ((vertexFlags & 2) != 0) {
				deltaY = reader3.readSmartSigned(1902713080);
			}

			int deltaZ = 0;
			if ((vertexFlags & 4) != 0) {
				deltaZ = reader4.readSmartSigned(1923854381);
			}

			vertexX[vertex] = lastX + deltaX;
			vertexY[vertex] = lastY + deltaY;
			vertexZ[vertex] = lastZ + deltaZ;
			lastX = vertexX[vertex];
			lastY = vertexY[vertex];
			lastZ = vertexZ[vertex];
			if (vertexLabelFlag == 1) {
				vertexLabels[vertex] = reader5.readUnsignedShort((short) 26870);
			}
		}

		reader1.position = 1982358795 * faceColorOffset;
		reader2.position = 1982358795 * faceInfoOffset;
		reader3.position = 1982358795 * facePriorityOffset;
		reader4.position = 1982358795 * faceLightOffset;
		reader5.position = 1982358795 * faceLabelOffset;

		for (int face = 0; face < faceCount; ++face) {
			faceColors[face] = (short) reader1.readSmart((byte) -70);
			// Info bit 1 gives alpha 1. Bit 2 gives texture id info >> 2 and moves the face color
			// aside, leaving 127.
			if (texturedFlag == 1) {
				int faceInfo = reader2.readUnsignedShort((short) 8851);
				if ((faceInfo & 1) == 1) {
					faceAlphas[face] = 1;
					hasAlphas = true;
				} else {
					faceAlphas[face] = 0;
				}

				if ((faceInfo & 2) == 2) {
					faceTextureIds[face] = (byte) (faceInfo >> 2);
					faceTextureColors[face] = faceColors[face];
					faceColors[face] = 127;
					if (faceTextureColors[face] != -1) {
						hasTextureColors = true;
					}
				} else {
					faceTextureIds[face] = -1;
					faceTextureColors[face] = -1;
				}
			}

			if (priorityFlag == 255) {
				facePriorities[face] = reader3.readByte(-1410557732);
			}

			if (faceLightFlag == 1) {
				faceLights[face] = reader4.readByte(-315983316);
			}

			if (faceLabelFlag == 1) {
				faceLabels[face] = reader5.readUnsignedShort((short) 18674);
			}
		}

		usedVertexCount = -1;
		reader1.position = 1982358795 * faceIndexOffset;
		reader2.position = 1982358795 * faceTypeOffset;
		short vertexA = 0;
		short vertexB = 0;
		short vertexC = 0;
		short lastVertex = 0;

		for (int face = 0; face < faceCount; ++face) {
			int type = reader2.readUnsignedShort((short) 19134);
			if (type == 1) {
				vertexA = (short) (reader1.readSmartSigned(1926518008) + lastVertex);
				vertexB = (short) (reader1.readSmartSigned(2056115497) + vertexA);
				vertexC = (short) (reader1.readSmartSigned(2063571794) + vertexB);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexA > usedVertexCount) {
					usedVertexCount = vertexA;
				}

				if (vertexB > usedVertexCount) {
					usedVertexCount = vertexB;
				}

				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 2) {
				vertexB = vertexC;
				vertexC = (short) (reader1.readSmartSigned(1962997065) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 3) {
				vertexA = vertexC;
				vertexC = (short) (reader1.readSmartSigned(1968058027) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 4) {
				short swap = vertexA;
				vertexA = vertexB;
				vertexB = swap;
				vertexC = (short) (reader1.readSmartSigned(1824299972) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}
		}

		++usedVertexCount;
		reader1.position = 1982358795 * textureOffset;

		for (int texture = 0; texture < textureCount; ++texture) {
			textureTypes[texture] = 0;
			textureVertexA[texture] = (short) reader1.readSmart((byte) -12);
			textureVertexB[texture] = (short) reader1.readSmart((byte) -5);
			textureVertexC[texture] = (short) reader1.readSmart((byte) 79);
		}

		// Texture ids that repeat the face's own vertices are cleared, and the array is dropped
		// when none remain.
		if (faceTextureIds != null) {
			boolean textureIdsUsed = false;

			for (int face = 0; face < faceCount; ++face) {
				int texture = faceTextureIds[face] & 255;
				if (texture != 255) {
					if ((textureVertexA[texture] & 0xffff) == faceVertexA[face] && (textureVertexB[texture] & 0xffff) == faceVertexB[face] && (textureVertexC[texture] & 0xffff) == faceVertexC[face]) {
						faceTextureIds[face] = -1;
					} else {
						textureIdsUsed = true;
					}
				}
			}

			if (!textureIdsUsed) {
				faceTextureIds = null;
			}
		}

		if (!hasTextureColors) {
			faceTextureColors = null;
		}

		if (!hasAlphas) {
			faceAlphas = null;
		}

	}

	/**
	 * Parses the older layout with the same steps as decodeFormat1, including the cleanup of
	 * redundant ids and empty optional arrays.
	 */
	void decodeBasicD(byte[] data) {
		boolean hasAlphas = false;
		boolean hasTextureColors = false;
		PacketReader reader1 = new PacketReader(data);
		PacketReader reader2 = new PacketReader(data);
		PacketReader reader3 = new PacketReader(data);
		PacketReader reader4 = new PacketReader(data);
		PacketReader reader5 = new PacketReader(data);
		reader1.position = 1982358795 * (data.length - 18);
		vertexCount = reader1.readSmart((byte) -71);
		faceCount = reader1.readSmart((byte) 29);
		textureCount = reader1.readUnsignedShort((short) 21221);
		int texturedFlag = reader1.readUnsignedShort((short) 9941);
		int priorityFlag = reader1.readUnsignedShort((short) 22362);
		int faceLightFlag = reader1.readUnsignedShort((short) 19956);
		int faceLabelFlag = reader1.readUnsignedShort((short) 1604);
		int vertexLabelFlag = reader1.readUnsignedShort((short) 31461);
		int vertexXLength = reader1.readSmart((byte) -90);
		int vertexYLength = reader1.readSmart((byte) 20);
		int vertexZLength = reader1.readSmart((byte) -7);
		int faceIndexLength = reader1.readSmart((byte) 32);
		int offset = 0;
		int vertexFlagsOffset = offset;
		offset += vertexCount;
		int faceTypeOffset = offset;
		offset += faceCount;
		int facePriorityOffset = offset;
		if (priorityFlag == 255) {
			offset += faceCount;
		}

		int faceLabelOffset = offset;
		if (faceLabelFlag == 1) {
			offset += faceCount;
		}

		// The face info section takes space only when the textured flag is 1.
		int faceInfoOffset = offset;
		if (texturedFlag == 1) {
			offset += faceCount;
		}

		int vertexLabelOffset = offset;
		if (vertexLabelFlag == 1) {
			offset += vertexCount;
		}

		int faceLightOffset = offset;
		if (faceLightFlag == 1) {
			offset += faceCount;
		}

		int faceIndexOffset = offset;
		offset += faceIndexLength;
		int faceColorOffset = offset;
		offset += faceCount * 2;
		int textureOffset = offset;
		offset += textureCount * 6;
		int vertexXOffset = offset;
		offset += vertexXLength;
		int vertexYOffset = offset;
		offset += vertexYLength;
		int vertexZOffset = offset;
		offset += vertexZLength;
		vertexX = new int[vertexCount];
		vertexY = new int[vertexCount];
		vertexZ = new int[vertexCount];
		faceVertexA = new short[faceCount];
		faceVertexB = new short[faceCount];
		faceVertexC = new short[faceCount];
		if (textureCount > 0) {
			textureTypes = new byte[textureCount];
			textureVertexA = new short[textureCount];
			textureVertexB = new short[textureCount];
			textureVertexC = new short[textureCount];
		}

		if (vertexLabelFlag == 1) {
			vertexLabels = new int[vertexCount];
		}

		if (texturedFlag == 1) {
			faceAlphas = new byte[faceCount];
			faceTextureIds = new byte[faceCount];
			faceTextureColors = new short[faceCount];
		}

		if (priorityFlag == 255) {
			facePriorities = new byte[faceCount];
		} else {
			defaultPriority = (byte) priorityFlag;
		}

		if (faceLightFlag == 1) {
			faceLights = new byte[faceCount];
		}

		if (faceLabelFlag == 1) {
			faceLabels = new int[faceCount];
		}

		faceColors = new short[faceCount];
		reader1.position = 1982358795 * vertexFlagsOffset;
		reader2.position = 1982358795 * vertexXOffset;
		reader3.position = 1982358795 * vertexYOffset;
		reader4.position = 1982358795 * vertexZOffset;
		reader5.position = 1982358795 * vertexLabelOffset;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;

		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			int vertexFlags = reader1.readUnsignedShort((short) 11898);
			int deltaX = 0;
			if ((vertexFlags & 1) != 0) {
				deltaX = reader2.readSmartSigned(1961097012);
			}

			int deltaY = 0;
			if ((vertexFlags & 2) != 0) {
				deltaY = reader3.readSmartSigned(2098292711);
			}

			int deltaZ = 0;
			if ((vertexFlags & 4) != 0) {
				deltaZ = reader4.readSmartSigned(2027492591);
			}

			vertexX[vertex] = lastX + deltaX;
			vertexY[vertex] = lastY + deltaY;
			vertexZ[vertex] = lastZ + deltaZ;
			lastX = vertexX[vertex];
			lastY = vertexY[vertex];
			lastZ = vertexZ[vertex];
			if (vertexLabelFlag == 1) {
				vertexLabels[vertex] = reader5.readUnsignedShort((short) 12744);
			}
		}

		reader1.position = 1982358795 * faceColorOffset;
		reader2.position = 1982358795 * faceInfoOffset;
		reader3.position = 1982358795 * facePriorityOffset;
		reader4.position = 1982358795 * faceLightOffset;
		reader5.position = 1982358795 * faceLabelOffset;

		for (int face = 0; face < faceCount; ++face) {
			faceColors[face] = (short) reader1.readSmart((byte) 45);
			// Info bit 1 gives alpha 1. Bit 2 gives texture id info >> 2 and moves the face color
			// to the texture color array, leaving 127.
			if (texturedFlag == 1) {
				int faceInfo = reader2.readUnsignedShort((short) 8842);
				if ((faceInfo & 1) == 1) {
					faceAlphas[face] = 1;
					hasAlphas = true;
				} else {
					faceAlphas[face] = 0;
				}

				if ((faceInfo & 2) == 2) {
					faceTextureIds[face] = (byte) (faceInfo >> 2);
					faceTextureColors[face] = faceColors[face];
					faceColors[face] = 127;
					if (faceTextureColors[face] != -1) {
						hasTextureColors = true;
					}
				} else {
					faceTextureIds[face] = -1;
					faceTextureColors[face] = -1;
				}
			}

			if (priorityFlag == 255) {
				facePriorities[face] = reader3.readByte(-580395406);
			}

			if (faceLightFlag == 1) {
				faceLights[face] = reader4.readByte(-2105944023);
			}

			if (faceLabelFlag == 1) {
				faceLabels[face] = reader5.readUnsignedShort((short) 5861);
			}
		}

		usedVertexCount = -1;
		reader1.position = 1982358795 * faceIndexOffset;
		reader2.position = 1982358795 * faceTypeOffset;
		short vertexA = 0;
		short vertexB = 0;
		short vertexC = 0;
		short lastVertex = 0;

		for (int face = 0; face < faceCount; ++face) {
			int type = reader2.readUnsignedShort((short) 18176);
			if (type == 1) {
				vertexA = (short) (reader1.readSmartSigned(1934504303) + lastVertex);
				vertexB = (short) (reader1.readSmartSigned(2141214242) + vertexA);
				vertexC = (short) (reader1.readSmartSigned(1756931004) + vertexB);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexA > usedVertexCount) {
					usedVertexCount = vertexA;
				}

				if (vertexB > usedVertexCount) {
					usedVertexCount = vertexB;
				}

				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 2) {
				vertexB = vertexC;
				vertexC = (short) (reader1.readSmartSigned(1770339325) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 3) {
				vertexA = vertexC;
				vertexC = (short) (reader1.readSmartSigned(1842888704) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 4) {
				short swap = vertexA;
				vertexA = vertexB;
				vertexB = swap;
				vertexC = (short) (reader1.readSmartSigned(1762762167) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}
		}

		++usedVertexCount;
		reader1.position = 1982358795 * textureOffset;

		for (int texture = 0; texture < textureCount; ++texture) {
			textureTypes[texture] = 0;
			textureVertexA[texture] = (short) reader1.readSmart((byte) -51);
			textureVertexB[texture] = (short) reader1.readSmart((byte) -116);
			textureVertexC[texture] = (short) reader1.readSmart((byte) 22);
		}

		// Texture ids that repeat the face's own vertices are cleared, and the array is dropped
		// when none remain.
		if (faceTextureIds != null) {
			boolean textureIdsUsed = false;

			for (int face = 0; face < faceCount; ++face) {
				int texture = faceTextureIds[face] & 255;
				if (texture != 255) {
					if ((textureVertexA[texture] & 0xffff) == faceVertexA[face] && (textureVertexB[texture] & 0xffff) == faceVertexB[face] && (textureVertexC[texture] & 0xffff) == faceVertexC[face]) {
						faceTextureIds[face] = -1;
					} else {
						textureIdsUsed = true;
					}
				}
			}

			if (!textureIdsUsed) {
				faceTextureIds = null;
			}
		}

		if (!hasTextureColors) {
			faceTextureColors = null;
		}

		if (!hasAlphas) {
			faceAlphas = null;
		}

	}

	/**
	 * Same interning as internVertex. The merging constructor calls this one for faces, triangles,
	 * points and type 0 textures, so vertexMasks and vertexLabels must have room for the new
	 * vertex.
	 */
	final int internVertexSlot(Model2 source, int sourceIndex, short mask) {
		int x = source.vertexX[sourceIndex];
		int y = source.vertexY[sourceIndex];
		int z = source.vertexZ[sourceIndex];

		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			if (x == vertexX[vertex] && y == vertexY[vertex] && z == vertexZ[vertex]) {
				vertexMasks[vertex] = (short) (vertexMasks[vertex] | mask);
				return vertex;
			}
		}

		vertexX[vertexCount] = x;
		vertexY[vertexCount] = y;
		vertexZ[vertexCount] = z;
		vertexMasks[vertexCount] = mask;
		vertexLabels[vertexCount] = source.vertexLabels != null ? source.vertexLabels[sourceIndex] : -1;
		return vertexCount++;
	}

	/**
	 * Same lookup-or-append rule as addVertex; a match returns the existing index without touching
	 * usedVertexCount.
	 */
	public int addVertexCopy(int x, int y, int z) {
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			if (vertexX[vertex] == x && vertexY[vertex] == y && vertexZ[vertex] == z) {
				return vertex;
			}
		}

		vertexX[vertexCount] = x;
		vertexY[vertexCount] = y;
		vertexZ[vertexCount] = z;
		usedVertexCount = vertexCount + 1;
		return vertexCount++;
	}

	/**
	 * Same rotation as rotateModel: roll, then pitch, then yaw, each skipped when 0, with angles
	 * indexing the tables directly.
	 */
	public void rotateModelAlt(int pitch, int yaw, int roll) {
		int sin;
		int cos;
		if (roll != 0) {
			sin = Rasterizer2D.SIN_TABLE[roll];
			cos = Rasterizer2D.COS_TABLE[roll];

			for (int vertex = 0; vertex < vertexCount; ++vertex) {
				int rotated = vertexY[vertex] * sin + vertexX[vertex] * cos >> 14;
				vertexY[vertex] = vertexY[vertex] * cos - vertexX[vertex] * sin >> 14;
				vertexX[vertex] = rotated;
			}
		}

		if (pitch != 0) {
			sin = Rasterizer2D.SIN_TABLE[pitch];
			cos = Rasterizer2D.COS_TABLE[pitch];

			for (int vertex = 0; vertex < vertexCount; ++vertex) {
				int rotated = vertexY[vertex] * cos - vertexZ[vertex] * sin >> 14;
				vertexZ[vertex] = vertexY[vertex] * sin + vertexZ[vertex] * cos >> 14;
				vertexY[vertex] = rotated;
			}
		}

		if (yaw != 0) {
			sin = Rasterizer2D.SIN_TABLE[yaw];
			cos = Rasterizer2D.COS_TABLE[yaw];

			for (int vertex = 0; vertex < vertexCount; ++vertex) {
				int rotated = vertexZ[vertex] * sin + vertexX[vertex] * cos >> 14;
				vertexZ[vertex] = vertexZ[vertex] * cos - vertexX[vertex] * sin >> 14;
				vertexX[vertex] = rotated;
			}
		}

	}

	/**
	 * Same append as addFace, returning the new face's index; all eight face arrays must be
	 * allocated.
	 */
	public int pushFace(int vertexA, int vertexB, int vertexC, byte alpha, byte textureId, short color, byte light, short textureColor) {
		faceVertexA[faceCount] = (short) vertexA;
		faceVertexB[faceCount] = (short) vertexB;
		faceVertexC[faceCount] = (short) vertexC;
		faceAlphas[faceCount] = alpha;
		faceTextureIds[faceCount] = textureId;
		faceColors[faceCount] = color;
		faceLights[faceCount] = light;
		faceTextureColors[faceCount] = textureColor;
		return faceCount++;
	}

	/**
	 * Adds the offset to every filled vertex; texture origins are not moved.
	 */
	public void translateModel(int dx, int dy, int dz) {
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			vertexX[vertex] += dx;
			vertexY[vertex] += dy;
			vertexZ[vertex] += dz;
		}

	}

	/**
	 * Same strip decoding as readFaceStripsA, expecting usedVertexCount to start at -1 and leaving
	 * it one past the highest index.
	 */
	void readFaceStripsC(PacketReader indexReader, PacketReader typeReader) {
		short vertexA = 0;
		short vertexB = 0;
		short vertexC = 0;
		short lastVertex = 0;

		for (int face = 0; face < faceCount; ++face) {
			int type = typeReader.readUnsignedShort((short) 8391);
			if (type == 1) {
				vertexA = (short) (indexReader.readSmartSigned(2095941160) + lastVertex);
				vertexB = (short) (indexReader.readSmartSigned(1814988413) + vertexA);
				vertexC = (short) (indexReader.readSmartSigned(1707313551) + vertexB);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexA > usedVertexCount) {
					usedVertexCount = vertexA;
				}

				if (vertexB > usedVertexCount) {
					usedVertexCount = vertexB;
				}

				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 2) {
				vertexB = vertexC;
				vertexC = (short) (indexReader.readSmartSigned(1807324009) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 3) {
				vertexA = vertexC;
				vertexC = (short) (indexReader.readSmartSigned(2031865622) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}

			if (type == 4) {
				short swap = vertexA;
				vertexA = vertexB;
				vertexB = swap;
				vertexC = (short) (indexReader.readSmartSigned(2050750966) + lastVertex);
				lastVertex = vertexC;
				faceVertexA[face] = vertexA;
				faceVertexB[face] = vertexB;
				faceVertexC[face] = vertexC;
				if (vertexC > usedVertexCount) {
					usedVertexCount = vertexC;
				}
			}
		}

		++usedVertexCount;
	}

	/**
	 * Same counting-sort grouping of faces by faceLabels as getFaceGroups, with labels below 256
	 * and -1 skipped.
	 */
	public int[][] getFaceGroupsCopy() {
		int[] counts = new int[256];
		int maxLabel = 0;

		int face;
		int label;
		for (face = 0; face < faceCount; ++face) {
			label = faceLabels[face];
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		for (face = 0; face <= maxLabel; ++face) {
			groups[face] = new int[counts[face]];
			counts[face] = 0;
		}

		for (face = 0; face < faceCount; ++face) {
			label = faceLabels[face];
			if (label >= 0) {
				groups[label][counts[label]++] = face;
			}
		}

		return groups;
	}

	/**
	 * Same grouping of bones by the label derived from each width field as getBoneGroups; bones
	 * must be non-null.
	 */
	public int[][] getBoneGroupsAlt() {
		int[] counts = new int[256];
		int maxLabel = 0;

		int bone;
		int label;
		for (bone = 0; bone < bones.length; ++bone) {
			label = 1792395063 * bones[bone].width;
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		for (bone = 0; bone <= maxLabel; ++bone) {
			groups[bone] = new int[counts[bone]];
			counts[bone] = 0;
		}

		for (bone = 0; bone < bones.length; ++bone) {
			label = 1792395063 * bones[bone].width;
			if (label >= 0) {
				groups[label][counts[label]++] = bone;
			}
		}

		return groups;
	}

	/**
	 * Same bone grouping as getBoneGroups, so every label must be below 256.
	 */
	public int[][] getBoneGroupsB() {
		int[] counts = new int[256];
		int maxLabel = 0;

		int bone;
		int label;
		for (bone = 0; bone < bones.length; ++bone) {
			label = 1792395063 * bones[bone].width;
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		for (bone = 0; bone <= maxLabel; ++bone) {
			groups[bone] = new int[counts[bone]];
			counts[bone] = 0;
		}

		for (bone = 0; bone < bones.length; ++bone) {
			label = 1792395063 * bones[bone].width;
			if (label >= 0) {
				groups[label][counts[label]++] = bone;
			}
		}

		return groups;
	}

	/**
	 * Same bone grouping as getBoneGroups; negative labels are skipped and at least one group is
	 * returned.
	 */
	public int[][] getBoneGroupsC() {
		int[] counts = new int[256];
		int maxLabel = 0;

		int bone;
		int label;
		for (bone = 0; bone < bones.length; ++bone) {
			label = 1792395063 * bones[bone].width;
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		for (bone = 0; bone <= maxLabel; ++bone) {
			groups[bone] = new int[counts[bone]];
			counts[bone] = 0;
		}

		for (bone = 0; bone < bones.length; ++bone) {
			label = 1792395063 * bones[bone].width;
			if (label >= 0) {
				groups[label][counts[label]++] = bone;
			}
		}

		return groups;
	}

	/**
	 * Same loading path as loadModel, returning null when the archive has no data.
	 */
	public static Model2 loadModelAlt3(Archive archive, int groupId, int fileId) {
		byte[] data = archive.readFileRaw(groupId, fileId, (short) 12451);
		if (data == null) {
			return null;
		} else {
			return new Model2(data);
		}
	}

	/**
	 * Replaces matching texture colors and returns at once when the mesh has none.
	 */
	public void replaceTextureColorC(short from, short to) {
		if (faceTextureColors == null) {
			return;
		}
		for (int face = 0; face < faceCount; ++face) {
			if (faceTextureColors[face] == from) {
				faceTextureColors[face] = to;
			}
		}

	}

	/**
	 * Same color swap as replaceFaceColor over the filled faces.
	 */
	public void replaceFaceColorB(short from, short to) {
		for (int face = 0; face < faceCount; ++face) {
			if (faceColors[face] == from) {
				faceColors[face] = to;
			}
		}

	}

	/**
	 * Replaces matching texture colors and returns at once when the array is null.
	 */
	public void replaceTextureColorB(short from, short to) {
		if (faceTextureColors == null) {
			return;
		}
		for (int face = 0; face < faceCount; ++face) {
			if (faceTextureColors[face] == from) {
				faceTextureColors[face] = to;
			}
		}

	}

	/**
	 * Replaces matching texture colors and returns at once when the array is null.
	 */
	public void replaceTextureColorD(short from, short to) {
		if (faceTextureColors == null) {
			return;
		}
		for (int face = 0; face < faceCount; ++face) {
			if (faceTextureColors[face] == from) {
				faceTextureColors[face] = to;
			}
		}

	}

	/**
	 * Adds the offset to every filled vertex, leaving texture origins where they are.
	 */
	public void translateModelB(int dx, int dy, int dz) {
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			vertexX[vertex] += dx;
			vertexY[vertex] += dy;
			vertexZ[vertex] += dz;
		}

	}

	/**
	 * Adds the offset to every filled vertex, leaving texture origins where they are.
	 */
	public void translateModelC(int dx, int dy, int dz) {
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			vertexX[vertex] += dx;
			vertexY[vertex] += dy;
			vertexZ[vertex] += dz;
		}

	}

	/**
	 * Same append as addFace; faceCount must be below the face arrays' length.
	 */
	public int insertFace(int vertexA, int vertexB, int vertexC, byte alpha, byte textureId, short color, byte light, short textureColor) {
		faceVertexA[faceCount] = (short) vertexA;
		faceVertexB[faceCount] = (short) vertexB;
		faceVertexC[faceCount] = (short) vertexC;
		faceAlphas[faceCount] = alpha;
		faceTextureIds[faceCount] = textureId;
		faceColors[faceCount] = color;
		faceLights[faceCount] = light;
		faceTextureColors[faceCount] = textureColor;
		return faceCount++;
	}

	/**
	 * Same counting-sort grouping of faces by label as getFaceGroups; faceLabels must be non-null.
	 */
	public int[][] getFaceGroupsAlt() {
		int[] counts = new int[256];
		int maxLabel = 0;

		int face;
		int label;
		for (face = 0; face < faceCount; ++face) {
			label = faceLabels[face];
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		for (face = 0; face <= maxLabel; ++face) {
			groups[face] = new int[counts[face]];
			counts[face] = 0;
		}

		for (face = 0; face < faceCount; ++face) {
			label = faceLabels[face];
			if (label >= 0) {
				groups[label][counts[label]++] = face;
			}
		}

		return groups;
	}

	/**
	 * Same scaling as shiftCoords: vertices and texture origins shift left by the given amount,
	 * with kind 1 origins keeping their Z.
	 */
	public void shiftCoordsAlt(int shift) {
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			vertexX[vertex] <<= shift;
			vertexY[vertex] <<= shift;
			vertexZ[vertex] <<= shift;
		}

		if (textureCount > 0 && textureOriginX != null) {
			for (int texture = 0; texture < textureOriginX.length; ++texture) {
				textureOriginX[texture] <<= shift;
				textureOriginY[texture] <<= shift;
				if (textureTypes[texture] != 1) {
					textureOriginZ[texture] <<= shift;
				}
			}
		}

	}
}
