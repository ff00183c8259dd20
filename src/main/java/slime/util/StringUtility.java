package slime.util;

public class StringUtility
	{
	private static final String lineSeparator;

	static
		{
		String separator;
		// Falls back to "\n" when a security manager denies reading the property.
		try
			{
			separator = System.getProperty("line.separator");
			}
		catch (SecurityException e)
			{
			separator = "\n";
			}
		lineSeparator = separator;
		}

	/*
	유틸리티를 사용하므로 생성자는 외부에서 접근할 수 없다.
	*/
	private StringUtility()
		{
		/*
		생성자를 외부에 노출하지 않는다
		*/
		}

	public static String getLineSeparator()
		{
		return lineSeparator;
		}
	}
