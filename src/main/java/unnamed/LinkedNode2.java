package unnamed;

/**
 * A list link that carries one payload. Released links are kept on a free list headed by
 * poolHead and chained through nextFree, so they can be reused. poolCount is stored encoded:
 * read it as poolCount * 4456889.
 */
public class LinkedNode2 {
	static LinkedNode2 poolHead;
	static int poolCount;
	/**
	 * Links this released link to the next one on the free list headed by poolHead.
	 */
	LinkedNode2 nextFree;
	Linkable payload;
}
