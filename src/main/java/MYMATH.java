/**
 * Computes sine and cosine as nine-term Taylor series of a whole-number argument, scaled by
 * MAXSCALE; mycos(0) returns 100000.
 */
class MYMATH {
	
	public static int MAXSCALE = 100000;
	public static int MAXNUM = 10;
	
	public MYMATH() {
		
	}
	
	public static int mysin(int t) {
		int y = 0;
		for (int i = 1; i < MAXNUM; i++) {
			// Each term is computed in long before adding; for t = 1, the first term is 100000 and
			// the second is -16666.
			y += power(-1, i - 1) * power(t, 2 * i - 1) * MAXSCALE / fact(2 * i - 1);
		}
		return y;
		
	}
	
	public static int mycos(int t) {
		int y = MAXSCALE;
		for (int i = 1; i < MAXNUM; i++) {
			y += power(-1, i) * power(t, 2 * i) * MAXSCALE / fact(2 * i);
		}
		return y;
	}

	/**
	 * The result fits in long up to n = 20.
	 */
	public static long fact(int n) {
		long result = 1;
		if (n <= 0) {
			return result;
		}
		for (int i = 0; i < n; i++) {
			result *= (i + 1);
		}
		return result;
	}
	
	public static long power(int a, int b) {
		long result = 1;
		for (int i = 0; i < b; i++) {
			result *= a;
		}
		return result;
	}
}
