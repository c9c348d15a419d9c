package alrelio.android.consumer.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The fallback rule the screens read model values through. */
public class ValueOrDefaultTest {

    @Test
    public void missingValueGivesTheDefault() {
        assertEquals("", ValueOrDefault.of((String) null, "").get());
        assertEquals("name", ValueOrDefault.of("name", "").get());
    }

    @Test
    public void valueTheTestCallsMissingGivesTheDefault() {
        assertEquals("Something went wrong", ValueOrDefault.orDefault("", "Something went wrong", String::isEmpty).get());
        assertEquals(Integer.valueOf(7), ValueOrDefault.of(0, 7, id -> id == 0).get());
        assertEquals(Integer.valueOf(3), ValueOrDefault.of(3, 7, id -> id == 0).get());
    }
}
