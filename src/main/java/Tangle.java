/*
 * Runs the applet: it loads the dictionary, then on each Solve! click parses the typed length and
 * letters, replaces the center panel and starts a new Solver thread. The Solver reads the
 * dictionary and center panel back through the getters, so both must be set before it is built.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

public class Tangle extends Applet {
   private Dictionary dictionary;
   private TextField textField;
   private CenterPanel centerPanel;
   private Solver solver;

   public void init() {
      setLayout(new BorderLayout());

      add(new Label("TangleWord!", Label.CENTER), BorderLayout.NORTH);

      dictionary = new Dictionary(this);
      Thread thread = new Thread(dictionary);
      // Calling run directly loads the whole word list on this thread before the rest of the
      // interface is built.
      thread.run();

      Panel south = new Panel();
      south.setLayout(new GridLayout(1, 2));

      textField = new TextField();
      south.add(textField);

      Button okButton = new Button("Solve!");
      okButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
            // input is "<word length> <letters>"
            StringTokenizer tokenizer = new StringTokenizer(textField.getText());
            // A missing token throws NoSuchElementException and a non-number throws
            // NumberFormatException, which ends this handler.
            int wordLength = Integer.parseInt(tokenizer.nextToken());
            String letters = tokenizer.nextToken();

            if (centerPanel != null) {
               remove(centerPanel);
            }

            centerPanel = new CenterPanel(letters);
            add(centerPanel, BorderLayout.CENTER);

            validate();
            invalidate();

            // Any running Solver is stopped first, so only one search runs at a time.
            if (solver != null && solver.isAlive()) {
               solver.stop();
            }
            solver = new Solver(wordLength, letters, Tangle.this);
            solver.start();
         }
      });
      south.add(okButton);
      add(south, BorderLayout.SOUTH);
   }

   public void start() {
      // Only a Solver that has not yet been started is started here, since a Thread can be started
      // once.
      if (solver != null && solver.getState() == Thread.State.NEW) {
         solver.start();
      }
   }

   public void stop() {
      if (solver != null && solver.isAlive()) {
         solver.stop();
      }
   }

   public Dictionary getDictionary() {
      return dictionary;
   }

   public CenterPanel getCenterPanel() {
      return centerPanel;
   }

   public Frame getFrame() {
      Component parent = this;
      while (!(parent instanceof Frame)) {
         parent = parent.getParent();
      }
      return (Frame) parent;
   }
}
