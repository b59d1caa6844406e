/*
 * Plain JUnit tests, without Robolectric, for small helpers: StringHelper text builders,
 * RandomUtils ranges, toString and message texts, TextureRegistry's option table, a worker
 * runnable and a Java version constant. Each test feeds fixed inputs and compares the result with
 * literal expected values, so any change to a helper's output format fails here.
 */
package app;

import static org.junit.Assert.*;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.geometry.Circle;
import app.geometry.Point;
import app.geometry.RandomUtils;
import app.prompt.ErrorThrower;
import app.texture.DuplicateRegionException;
import app.texture.TextureRegistry;
import app.util.text.StringHelper;

import engine.base.core.graphics.texture.TextureOptions;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class LibraryPiecesTest {
    @Test
    public void stringHelperBuildsText() {
        assertEquals(9f, StringHelper.mapRange(3, 1, 2, 5), 0f);
        // The expected 6 equals the length of the text null plus the offset of 2.
        assertEquals(6, StringHelper.lengthWithOffset(null, 2));
        StringBuilder b = new StringBuilder("a");
        assertEquals("abc", StringHelper.appendTwo(b, "b", "c"));
        // appendTwo writes into the given builder, so the caller's builder holds the result as
        // well.
        assertEquals("abc", b.toString());
        assertEquals("abc", StringHelper.concatThree("a", "b", "c"));
        assertEquals("ab", StringHelper.concatTwo("a", "b"));
        assertEquals("abcd", StringHelper.newBuilderOfFour(1, "a", "b", "c", "d").toString());
        assertEquals("key=123456", StringHelper.formatIntString(1, "key=", 123456));
        assertEquals("a1b2", StringHelper.formatMixedFive(1, "a", 1, "b", 2));
        assertEquals("ab", StringHelper.buildStringPair(1, "a", "b"));
        assertEquals("abc", StringHelper.buildStringTriple(1, "a", "b", "c"));
    }

    @Test
    public void randomValuesCoverTheirRangeOnly() {
        Set<Integer> ints = new HashSet<>();
        for (int n = 0; n < 1000; n++) {
            // Both int bounds are inclusive: 1000 draws must yield exactly -1, 0 and 1 and nothing
            // else.
            ints.add(RandomUtils.randomInt(-1, 1));
            float v = RandomUtils.randomFloat(2f, 3f);
            // Every float must also fall within the closed range from 2 to 3.
            assertTrue(v >= 2f && v <= 3f);
        }
        assertEquals(Set.of(-1, 0, 1), ints);
    }

    @Test
    public void textsAndErrors() {
        Point p = new Point();
        p.x = 1.5f;
        p.y = -2f;
        assertEquals("Point (x=1.5; y=-2.0)", p.toString());
        Circle c = new Circle();
        c.radius = 4f;
        assertEquals("Cirlce: (x=0.0; y=0.0; radius=4.0)", c.toString());
        assertEquals("Texturs.createNewRegion() Tiled region name: 'r' is duplicated.",
                new DuplicateRegionException("r").getMessage());
        // raise with null throws an Error whose message is the text null.
        assertEquals("null", assertThrows(Error.class, () -> ErrorThrower.raise(null)).getMessage());
    }

    @Test
    public void textureOptionsByIndex() {
        TextureOptions[] options = {TextureOptions.NEAREST, TextureOptions.BILINEAR, TextureOptions.REPEATING_NEAREST,
                TextureOptions.REPEATING_BILINEAR, TextureOptions.NEAREST_PREMULTIPLYALPHA,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA, TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA};
        // Indexes 0 to 7 map to the options in this order; index 8, past the table, falls back to
        // DEFAULT.
        for (int i = 0; i < 8; i++) assertSame(options[i], TextureRegistry.fromIndex(i));
        assertSame(TextureOptions.DEFAULT, TextureRegistry.fromIndex(8));
    }

    @Test
    public void workerRetriesOrFollowsInnerFuture() {
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        unmet.h_2 = true;
        new b.w.r.q.a_2(unmet, new ConstraintTrackingWorker.Result()).run();
        // With h_2 set, running the runnable completes i_2 with RETRY at once.
        assertEquals(ConstraintTrackingWorker.RETRY, unmet.i_2.get());

        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        ConstraintTrackingWorker.Result inner = new ConstraintTrackingWorker.Result();
        new b.w.r.q.a_2(met, inner).run();
        // Otherwise i_2 stays pending until the inner result is set, and then takes the inner
        // result's value.
        assertFalse(met.i_2.isDone());
        inner.set("done");
        assertEquals("done", met.i_2.get());
    }

    @Test
    public void javaMajorVersion() {
        // The constant must equal the feature number of the running JVM, such as 17 on a Java 17
        // runtime.
        assertEquals(Runtime.version().feature(), c.d.d.d0.a_2.a);
    }
}
