package za.co.sb.cashmanutils.common_utils;

/**
 * The payments string helpers: those of commons-lang, under the payments package.
 */
public class StringUtils extends org.apache.commons.lang.StringUtils
{
}
