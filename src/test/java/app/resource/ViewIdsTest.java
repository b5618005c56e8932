package app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralera.yyn.R;
import java.lang.reflect.Field;
import org.junit.Test;

public class ViewIdsTest {

  /** The build pins R.id to ViewIds, so findViewById(ViewIds.X) finds the view a layout declares as @+id/X. */
  @Test
  public void everyRIdThatViewIdsNamesHasItsValue() throws Exception {
    int shared = 0;
    for (Field id : R.id.class.getFields()) {
      Field view;
      try {
        view = ViewIds.class.getField(id.getName());
      } catch (NoSuchFieldException e) {
        continue;
      }
      assertEquals(id.getName(), view.getInt(null), id.getInt(null));
      shared++;
    }
    assertTrue("R.id and ViewIds share no name", shared > 0);
  }
}
