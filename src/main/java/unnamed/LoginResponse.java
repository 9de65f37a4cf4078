package unnamed;

/**
 * The response code of the current login attempt, stored as code * -1911446031 and read as
 * code * -1967346927. Codes 29 and 45 carry extra bytes that the login state machine reads next.
 */
public class LoginResponse {
	/**
	 * Store only with the write key and read only with the read key.
	 */
	static int code;
}
