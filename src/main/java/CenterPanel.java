/*
 * Shows the puzzle's letters as a square grid of labels on the left and, on the right, a read-only
 * text area that collects found words one per line.
 */
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;

class CenterPanel extends Panel {
   private TextArea textArea;

   public CenterPanel(String letters) {
      setLayout(new GridLayout(1, 2));

      Panel panel = new Panel();
      // The grid side is the floor of the square root, so 16 letters give a 4 by 4 grid.
      int size = (int) Math.sqrt(letters.length());
      panel.setLayout(new GridLayout(size, size));

      for (int i = 0; i < letters.length(); i++) {
         String letter = String.valueOf(letters.charAt(i));

         // "q" is always shown as "qu"
         if (letter.equals("q")) {
            letter += "u";
         }

         Label label = new Label(letter, Label.CENTER);
         panel.add(label);
      }

      textArea = new TextArea("", 1000, 100, TextArea.SCROLLBARS_VERTICAL_ONLY);
      textArea.setEditable(false);

      add(panel);
      add(textArea);
   }

   public void appendWord(String word) {
      textArea.append(word + "\n");
   }
}
