/*
 * Decides whether a popup item should be blocked by running it through a fixed, ordered set of
 * rules. The first rule that intercepts wins.
 */
package dialog;

import app.popup.pool.PopItemHolder;
import dialog2.ClickedRule;
import dialog2.InterceptRule;
import dialog2.IntervalRule;
import dialog2.NewUserRule;
import dialog2.NoPictureUrlRule;
import dialog2.ShowCountRule;
import dialog2.TimeWindowRule;

import java.util.ArrayDeque;

public class ChecksChain {
     /**
      * The 12 is only an initial capacity, and the deque can grow. It is public and static, so
      * every caller shares the same rule set.
      */
     public  static ArrayDeque<InterceptRule> checkers= new ArrayDeque<>(12);

     static {
         checkers.add(new NoPictureUrlRule());
         checkers.add(new NewUserRule());
         checkers.add(new ClickedRule());
         checkers.add(new ShowCountRule());
         checkers.add(new IntervalRule());
         checkers.add(new TimeWindowRule());
     }

    public static boolean matchesAny(PopItemHolder holder) {
        // Rules run in insertion order, and the first true result stops the loop, so later rules
        // are not consulted. An empty deque returns false.
        for (InterceptRule checker : checkers) {
            if (checker.shouldIntercept(holder))
                return true;
        }
        return false;
    }

 }
