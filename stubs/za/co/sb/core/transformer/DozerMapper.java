/*
 * Stand-in for the client framework's object mapper (the maker's framework is not available here).
 * It hands on to the Dozer bean mapper, which copies properties of the same name from one bean to
 * a new bean of the destination class.
 */
package za.co.sb.core.transformer;

import java.util.ArrayList;
import java.util.List;

import com.github.dozermapper.core.DozerBeanMapperBuilder;
import com.github.dozermapper.core.Mapper;

public final class DozerMapper
{
    private static final Mapper MAPPER = DozerBeanMapperBuilder.buildDefault();

    private DozerMapper()
    {
    }

    public static <T> T map(Object source, Class<T> destinationClass)
    {
        return MAPPER.map(source, destinationClass);
    }

    public static <T> List<T> mapList(List<?> sources, Class<T> destinationClass)
    {
        List<T> result = new ArrayList<T>(sources.size());
        for (Object source : sources)
        {
            result.add(MAPPER.map(source, destinationClass));
        }
        return result;
    }
}
