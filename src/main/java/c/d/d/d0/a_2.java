package c.d.d.d0;

public class a_2
{
	public static final int a;
	
	static
	{
		// Splits on dots and underscores, so "1.8.0_292" gives major 8 and "17.0.2" gives 17.
		String[] split = System.getProperty("java.version").split("[._]");
		final int major = Integer.parseInt(split[0]);
		// Old "1.x" versions carry the major number in the second part.
		a = (major == 1 && split.length > 1) ? Integer.parseInt(split[1]) : major;
	}
}
