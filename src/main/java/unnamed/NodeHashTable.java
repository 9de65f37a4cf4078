/*
 * Keeps AudioSource nodes in a chained hash table whose buckets are circular doubly linked lists,
 * each closed by a sentinel head node. putNode and insertNode link a node right after its bucket's
 * head, and the lookups walk from head.prev along prev links, so matches come back oldest first.
 * get, findByKey and findNode leave cursor and lastKey set, and nextNode or nextMatch resume that
 * walk to return further nodes with an equal key, so those calls must follow a lookup with no
 * other lookup in between. The counting and copying methods walk every bucket the same way. The
 * static methods time triangle drawing, push a string onto a script stack and fill a circle.
 */
package unnamed;

import java.awt.Canvas;

public final class NodeHashTable
{

	/**
	 * Position of a resumable lookup: the next node to test, or null once a walk has reached its
	 * head or no lookup is active.
	 */
	AudioSource	cursor;
	/**
	 * Read back everywhere as bucketCount * -116881679, which bounds the bucket loops and, minus
	 * one, forms the index mask.
	 */
	int			bucketCount;
	/**
	 * Key of the last lookup, stored multiplied by -5915271710245947319L; nextNode and nextMatch
	 * compare node keys against lastKey * 8754657816045550073L.
	 */
	long		lastKey;
	AudioSource[]	buckets;
	static Archive sharedLoader;

	public AudioSource nextMatch(int guard)
	{
		try
		{
			if (null == this.cursor)
			{
				if (guard <= 2105004231)
				{
					while (true)
					{
					}
				}
				else
				{
					return null;
				}
			}
			else
			{
				// Rebuilds the bucket head from lastKey because only the cursor is kept between
				// calls; reaching that head ends the walk.
				AudioSource head = this.buckets[(int) (this.lastKey * 8754657816045550073L & (this.bucketCount * -116881679) - 1)];
				while (this.cursor != head)
				{
					if (guard <= 2105004231)
					{
						throw new IllegalStateException();
					}
					if (this.cursor.key * -535558226296878409L == this.lastKey * 8754657816045550073L)
					{
						if (guard <= 2105004231)
						{
							throw new IllegalStateException();
						}
						AudioSource found = this.cursor;
						this.cursor = this.cursor.prev;
						return found;
					}
					this.cursor = this.cursor.prev;
				}
				// With the cursor cleared, later nextNode or nextMatch calls return null at once
				// until a new lookup starts a walk.
				this.cursor = null;
				return null;
			}
		} catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ts.e(").append(')').toString());
		}
	}

	public AudioSource get(long key)
	{
		try
		{
			this.lastKey = key * -5915271710245947319L;
			// key AND (bound - 1) never exceeds bound - 1, so the index stays in range as long as
			// the bound is at most buckets.length.
			AudioSource head = this.buckets[(int) (key & (this.bucketCount * -116881679) - 1)];
			// Starts at head.prev, the oldest node in the bucket, since putNode links new nodes at
			// head.next.
			this.cursor = head.prev;
			while (this.cursor != head)
			{
				if (this.cursor.key * -535558226296878409L == key)
				{
					AudioSource found = this.cursor;
					// Advancing before returning lets nextNode resume past this match instead of
					// returning it again.
					this.cursor = this.cursor.prev;
					return found;
				}
				this.cursor = this.cursor.prev;
			}
			this.cursor = null;
			return null;
		} catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ts.h(").append(')').toString());
		}
	}

	public int countNodes(short guard)
	{
		try
		{
			int count = 0;
			// Counts by full traversal, so the cost grows with bucket count plus node count; an
			// empty table gives 0.
			for (int index = 0; index < this.bucketCount * -116881679; index++)
			{
				if (guard <= 544)
				{
					throw new IllegalStateException();
				}
				AudioSource head = this.buckets[index];
				for (AudioSource node = head.prev; head != node; node = node.prev)
				{
					if (guard <= 544)
					{
						throw new IllegalStateException();
					}
					count++;
				}
			}
			return count;
		} catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ts.o(").append(')').toString());
		}
	}

	/**
	 * out must hold at least as many entries as countNodes returns; a shorter array fails with an
	 * index error that is wrapped and rethrown. Nodes come out bucket by bucket, oldest first
	 * within each.
	 */
	public int copyTo(AudioSource[] out, int guard)
	{
		try
		{
			int count = 0;
			for (int index = 0; index < -116881679 * this.bucketCount; index++)
			{
				if (guard >= -1458915023)
				{
					throw new IllegalStateException();
				}
				AudioSource head = this.buckets[index];
				for (AudioSource node = head.prev; node != head; node = node.prev)
				{
					out[count++] = node;
				}
			}
			return count;
		} catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ts.r(").append(')').toString());
		}
	}

	public AudioSource nextNode()
	{
		if (null == this.cursor)
		{
			return null;
		}

		AudioSource head = this.buckets[(int) (this.lastKey * 8754657816045550073L & (this.bucketCount * -116881679) - 1)];

		while (this.cursor != head)
		{
			if (this.cursor.key * -535558226296878409L == this.lastKey * 8754657816045550073L)
			{
				AudioSource found = this.cursor;
				this.cursor = this.cursor.prev;
				return found;
			}

			this.cursor = this.cursor.prev;
		}

		this.cursor = null;
		return null;
	}

	public void putNode(AudioSource node, long key)
	{
		try
		{
			// A node that still has a next link is unlinked first, so moving a node to another key
			// never leaves it in two lists.
			if (node.next != null)
			{
				node.unlinkChecked(-885011308);
			}
			AudioSource head = this.buckets[(int) (key & (-116881679 * this.bucketCount) - 1)];
			// The node's own links are set before the neighbours are patched; node.next.prev and
			// node.prev.next then read the links just assigned, splicing it between head and the
			// old first node.
			node.next = head.next;
			node.prev = head;
			node.next.prev = node;
			node.prev.next = node;
			// Stored scaled; lookups compare cursor.key * -535558226296878409L with the raw key.
			node.key = -7400973869415681273L * key;
		} catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ts.v(").append(')').toString());
		}
	}

	public NodeHashTable(int size)
	{
		try
		{
			// buckets gets exactly size sentinels; size 0 gives an empty array, and any later
			// bucket lookup then fails.
			this.bucketCount = -1207719407 * size;
			this.buckets = new AudioSource[size];
			for (int index = 0; index < size; index++)
			{
				// Each sentinel points to itself, so an empty bucket has head.prev == head and
				// every walk over it stops at once.
				this.buckets[index] = new AudioSource();
				this.buckets[index].prev = this.buckets[index];
				this.buckets[index].next = this.buckets[index];
			}
		} catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ts.<init>(").append(')').toString());
		}
	}

	/**
	 * Same walk and cursor setup as get, without the exception wrapping.
	 */
	public AudioSource findByKey(long key) {
		this.lastKey = key * -5915271710245947319L;
		AudioSource head = this.buckets[(int) (key & (this.bucketCount * -116881679) - 1)];
		this.cursor = head.prev;
		while (this.cursor != head) {
			if (this.cursor.key * -535558226296878409L == key) {
				AudioSource found = this.cursor;
				this.cursor = this.cursor.prev;
				return found;
			}
			this.cursor = this.cursor.prev;
		}
		this.cursor = null;
		return null;
	}

	/**
	 * Same walk and cursor setup as get, without the exception wrapping.
	 */
	public AudioSource findNode(long key) {
		this.lastKey = key * -5915271710245947319L;
		AudioSource head = this.buckets[(int) (key & (this.bucketCount * -116881679) - 1)];
		this.cursor = head.prev;
		while (this.cursor != head) {
			if (this.cursor.key * -535558226296878409L == key) {
				AudioSource found = this.cursor;
				this.cursor = this.cursor.prev;
				return found;
			}
			this.cursor = this.cursor.prev;
		}
		this.cursor = null;
		return null;
	}

	/**
	 * Same full traversal as countNodes, without the guard checks.
	 */
	public int size() {
		int count = 0;
		for (int index = 0; index < this.bucketCount * -116881679; index++) {
			AudioSource head = this.buckets[index];
			for (AudioSource node = head.prev; head != node; node = node.prev) count++;
		}
		return count;
	}

	public int nodeCount() {
		int count = 0;
		for (int index = 0; index < this.bucketCount * -116881679; index++) {
			AudioSource head = this.buckets[index];
			for (AudioSource node = head.prev; head != node; node = node.prev) count++;
		}
		return count;
	}

	/**
	 * Same unlink-then-splice as putNode, without the exception wrapping.
	 */
	public void insertNode(AudioSource node, long key) {
		if (node.next != null) node.unlinkChecked(-885011308);
		AudioSource head = this.buckets[(int) (key & (this.bucketCount * -116881679) - 1)];
		node.next = head.next;
		node.prev = head;
		node.next.prev = node;
		node.prev.next = node;
		node.key = -7400973869415681273L * key;
	}

	/**
	 * Draws 10000 identical flat triangles into a fresh 100 by 100 canvas and returns the time
	 * taken between two ModeType2.currentTimeAdjusted reads. The sprite draw and releaseCanvases
	 * come after the second read, so they are not counted.
	 */
	public static int benchmark(byte guard) {
		try {
			Canvas canvas = new Canvas();
			canvas.setSize(100, 100);
			RenderContext renderer = DisplayMode2.createRenderer(0, canvas, null, null, 0, -263758638);
			long start = ModeType2.currentTimeAdjusted((byte) 110);
			for (int index = 0; index < 10000; index++)
				renderer.drawTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
			int elapsed = (int) (ModeType2.currentTimeAdjusted((byte) 63) - start);
			renderer.drawSpriteFast(0, 0, 100, 100, -16777216, -867530440);
			renderer.releaseCanvases((byte) -71);
			return elapsed;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ts.e(").append(')').toString());
		}
	}

	static final void pushClientString(ScriptState state, int guard) {
		try {
			if (client.hostName != null) {
				if (guard == 289907049) {
					while (true) {
					}
				}
				// Advances objectStackPointer first, then writes the slot just below the new top;
				// a null hostName pushes an empty string, so the stack grows by one either way.
				state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = client.hostName;
			} else state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ts.aip(").append(')').toString());
		}
	}

	// Fills a circle row by row using the midpoint circle algorithm.
	static final void fillCircle(int centerX, int centerY, int radius, int color, int arg4)
	{
		try
		{
			// dx walks along the octant, dy starts at the radius and d is the midpoint error; step
			// takes the odd values 1, 3, 5, ... so d grows by 2*dx - 1 on each pass.
			int dx = 0;
			int dy = radius;
			int d = -radius;
			int step = -1;
			// The centre row spans the full diameter and every other row comes from the loop; rows
			// centerY - radius to centerY + radius are indexed with no bounds check here.
			ArrayFiller.fill(DefaultMetrics.rows[centerY], centerX - radius, radius + centerX, color, (byte) -114);
			while (dy > dx)
			{
				if (arg4 != 745023241)
				{
					return;
				}
				step += 2;
				d += step;
				dx++;
				// For radius 2: the first pass (dx=1, d=-1) fills rows centerY±1 over
				// centerX-2..centerX+2; the second (dx=2, d=2) drops dy to 1 and d to 0, refills
				// rows centerY±1 and fills rows centerY±2 over centerX-1..centerX+1, then dy > dx
				// fails.
				if (d >= 0)
				{
					if (arg4 != 745023241)
					{
						throw new IllegalStateException();
					}
					dy--;
					// Subtracting 2*dy after the decrement pulls the error back for the step
					// inward.
					d -= dy << 1;
					int[] rowA = DefaultMetrics.rows[dy + centerY];
					int[] rowB = DefaultMetrics.rows[centerY - dy];
					int startX = centerX - dx;
					int endX = centerX + dx;
					ArrayFiller.fill(rowA, startX, endX, color, (byte) -49);
					ArrayFiller.fill(rowB, startX, endX, color, (byte) -37);
				}
				int[] rowC = DefaultMetrics.rows[dx + centerY];
				int[] rowD = DefaultMetrics.rows[centerY - dx];
				int startX = centerX - dy;
				int endX = centerX + dy;
				ArrayFiller.fill(rowC, startX, endX, color, (byte) -51);
				ArrayFiller.fill(rowD, startX, endX, color, (byte) -115);
			}
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ts.g(").append(')').toString());
		}
	}
}
