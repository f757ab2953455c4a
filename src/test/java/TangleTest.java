/*
 * JUnit tests that drive the Tangle applet the way a host would: each test gets a fresh applet in
 * a Frame, with a stub whose code base is the target directory, and init then start are called on
 * it. Helpers reach widgets by their index in the component tree, fire the Solve button's listener
 * directly, and read the private solver field by reflection. The tests cover dictionary loading,
 * finding the Frame, solving and replacing grids, rejecting bad letters, and stopping a running
 * solver.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;

// Drives the applet as its host does: an AppletStub whose code base holds words.txt, inside a Frame.
public class TangleTest {
   // a 30 x 30 grid: solving it takes far longer than a test waits
   private static final String BIG_GRID = "3 " + "etaoinsrhl".repeat(90);

   private Frame frame;
   private Tangle tangle;

   @Before
   public void setUp() {
      tangle = new Tangle();
      tangle.setStub(new AppletStub() {
         public boolean isActive() { return true; }
         public URL getDocumentBase() { return getCodeBase(); }
         public URL getCodeBase() {
            try {
               // For an existing directory, toURI ends the path with a slash, so resources resolve
               // inside target.
               return new File("target").toURI().toURL();
            } catch (Exception e) {
               throw new RuntimeException(e);
            }
         }
         public String getParameter(String name) { return null; }
         public AppletContext getAppletContext() { return null; }
         public void appletResize(int width, int height) { }
      });
      frame = new Frame();
      // Adding the applet to the Frame gives it the parent chain that getFrame is expected to
      // walk.
      frame.add(tangle);
      tangle.init();
      tangle.start();
   }

   private Panel south() {
      // Component 0 is the title label and component 1 the south panel, which holds the text field
      // and the button.
      return (Panel) tangle.getComponent(1);
   }

   private Solver solve(String text) {
      ((TextField) south().getComponent(0)).setText(text);
      Button button = (Button) south().getComponent(1);
      // The listener is called on the test thread, so a RuntimeException it throws reaches the
      // caller, which lettersThatFormNoGridStartNoSolver relies on.
      button.getActionListeners()[0].actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "Solve!"));
      // This holds null when no solver was started.
      return solver();
   }

   private Solver solver() {
      try {
         Field field = Tangle.class.getDeclaredField("solver");
         field.setAccessible(true);
         return (Solver) field.get(tangle);
      } catch (ReflectiveOperationException e) {
         throw new RuntimeException(e);
      }
   }

   private String words(CenterPanel centerPanel) {
      // The centre panel's component 0 is the grid of cell labels and component 1 is the text area
      // of found words.
      return ((TextArea) centerPanel.getComponent(1)).getText();
   }

   @Test
   public void startBuildsTheAppletAndReadsTheDictionary() {
      assertEquals("TangleWord!", ((Label) tangle.getComponent(0)).getText());
      assertEquals("Solve!", ((Button) south().getComponent(1)).getLabel());
      // No solver exists until Solve is pressed.
      assertNull(solver());

      Dictionary dictionary = tangle.getDictionary();
      assertTrue(dictionary.containsWord("a"));
      assertTrue(dictionary.containsWord("zygotes"));
      assertFalse(dictionary.containsWord("qxzv"));
   }

   @Test
   public void getFrameFindsTheFrameThatHoldsTheApplet() {
      assertSame(frame, tangle.getFrame());
   }

   @Test
   public void solveShowsTheGridAndListsItsWords() throws Exception {
      solve("3 qitx").join(10000);

      CenterPanel centerPanel = tangle.getCenterPanel();
      assertEquals("qu", ((Label) ((Panel) centerPanel.getComponent(0)).getComponent(0)).getText());
      assertTrue(words(centerPanel).contains("quit\n"));
   }

   @Test
   public void solveAgainStopsTheRunningSolverAndReplacesTheGrid() throws Exception {
      // a word of the old grid that races into the new list shows within a few rounds
      for (int round = 0; round < 20; round++) {
         Solver first = solve(BIG_GRID);
         CenterPanel firstPanel = tangle.getCenterPanel();
         // Waiting for the first word proves the big solver is running before it is replaced.
         while (words(firstPanel).isEmpty()) {
            Thread.sleep(10);
         }

         solve("3 qitx").join(10000);
         // This gives the old solver up to two seconds to notice that it was stopped.
         first.join(2000);

         assertFalse(first.isAlive());
         assertNotSame(firstPanel, tangle.getCenterPanel());
         // A count of three (title, centre, south) shows the old centre panel was removed, not
         // kept beside the new one.
         assertEquals(3, tangle.getComponentCount());
         assertEquals("qu", ((Label) ((Panel) tangle.getCenterPanel().getComponent(0)).getComponent(0)).getText());
         // Exact equality catches any word from the old grid written into the new list.
         assertEquals("round " + round, "quit\n", words(tangle.getCenterPanel()));
      }
   }

   @Test
   public void lettersThatFormNoGridStartNoSolver() {
      try {
         solve("3 abcde");
         fail();
      } catch (RuntimeException e) {
         assertEquals("Letters typed in do not form a grid.", e.getMessage());
      }
      // A rejected grid leaves the field null.
      assertNull(solver());
   }

   @Test
   public void stopEndsTheRunningSolver() throws Exception {
      Solver solver = solve(BIG_GRID);
      tangle.stop();
      solver.join(2000);
      // the host starts the applet again: a solver that has ended is not started again
      tangle.start();

      assertFalse(solver.isAlive());
   }
}
