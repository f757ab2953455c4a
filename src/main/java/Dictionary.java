/*
 * Loads newline-separated words from a file beside the applet's code base into a fixed-size array,
 * trimmed and lower-cased, and answers membership by binary search. run must finish before
 * containsWord is called, and the search relies on the file being sorted in String.compareTo
 * order.
 */
import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

class Dictionary implements Runnable {
   public static final String fileName = "words.txt";
   public static final int numWords = 63875;

   private Applet parentApplet;
   private String[] words;

   public Dictionary(Applet parentApplet) {
      this.parentApplet = parentApplet;
   }

   public void run() {
      words = new String[numWords];

      try {
         URL url = new URL(parentApplet.getCodeBase().toString() + fileName);
         BufferedReader stream = new BufferedReader(new InputStreamReader(url.openStream()));

         String line;
         // If the file has more than numWords lines, writing past the array throws
         // ArrayIndexOutOfBoundsException, which the catch below turns into a quiet return that
         // keeps the first numWords entries.
         for (int i = 0; (line = stream.readLine()) != null; i++) {
            words[i] = line.trim().toLowerCase();

            Thread.yield();
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         return;
      } catch (MalformedURLException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   public boolean containsWord(String word) {
      int bot = 0;
      int top = words.length - 1;
      while (bot <= top) {
         int mid = bot + (top-bot)/2;
         int comparison = word.compareTo(words[mid]);
   
         if (comparison < 0) {
            top = mid - 1;
         } else if (comparison > 0) {
            bot = mid + 1;
         } else {
            return true;
         }
      }
      return false;
   }
}
