/**
 * Thread that finds dictionary words traced through a square letter grid, stepping between the
 * eight neighbouring cells without revisiting a cell within one path. The constructor fills the
 * grid, run searches from every cell for five lengths, and solve recurses depth-first over the
 * shared used array, setting a cell on entry and clearing it on exit.
 */
class Solver extends Thread {
   private Tangle parent;
   private CenterPanel centerPanel;
   private int wordLength;
   private String[][] letters;
   private boolean[][] used;

   // offsets to the eight neighbouring cells
   private int[] plusX = new int[] { -1, -1, -1,  0,  1,  1,  1,  0 };
   private int[] plusY = new int[] { -1,  0,  1,  1,  1,  0, -1, -1 };

   public Solver(int wordLength, String letterString, Tangle parent) {
      this.wordLength = wordLength;
      this.parent = parent;
      centerPanel = parent.getCenterPanel();

      int size = (int) Math.sqrt(letterString.length());
      if (letterString.length() % size != 0) {
         throw new RuntimeException("Letters typed in do not form a grid.");
      }

      letters = new String[size][size];
      used = new boolean[size][size];

      for (int y = 0; y < size; y++) {
         for (int x = 0; x < size; x++) {
            // Letters are read row by row but stored as letters[x][y], so with size 4, x 1 and y 2
            // take character 9.
            int thisIndex = y*size+x;
            letters[x][y] = letterString.substring(thisIndex, thisIndex+1);

            if (letters[x][y].equals("q")) {
               letters[x][y] += "u";
            }

            used[x][y] = false;
         }
      }
   }

   public void run() {
      // tries word lengths from wordLength up to wordLength + 4
      wordLength--;
      for (int i = 0; i < 5; i++) {
         wordLength++;

         for (int y = 0; y < letters[0].length; y++) {
            for (int x = 0; x < letters[0].length; x++) {
               solve(x, y, 0, "");

               Thread.yield();
            }
         }
      }
   }

   private void solve(int x, int y, int distance, String lastLetters) {
      // Length counts cells, so a "qu" cell adds one; with wordLength 3 the third cell ends the
      // path.
      if (distance == wordLength - 1) {
         String word = lastLetters + letters[x][y];
         if (parent.getDictionary().containsWord(word)) {
            centerPanel.appendWord(word);
         }
         return;
      }
      
      used[x][y] = true;
      for (int i = 0; i < plusX.length; i++) {
         int adjacentX = x + plusX[i];
         int adjacentY = y + plusY[i];

         // neighbours outside the grid are skipped via the exception
         try {
            if (!used[adjacentX][adjacentY]) {
               // The current cell's letter is appended before recursing, so lastLetters always
               // holds the path so far.
               solve(adjacentX, adjacentY, distance + 1, lastLetters + letters[x][y]);
            }
         } catch (ArrayIndexOutOfBoundsException e) { }

         Thread.yield();
      }
      used[x][y] = false;
   }
}
