/*
 * Abstract fragment transaction builder. It keeps a list of operations, stamps each added
 * operation with the current b to e values, and can mark itself for the back stack under a name. h
 * puts a fragment into a container with command 2 through the abstract g. Subclasses supply g and
 * the other abstract steps.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public abstract class fd {
   public boolean g;
   public String i;
   public boolean h = true;
   public int j;
   public CharSequence k;
   public int l;
   public CharSequence m;
   public int b;
   public int c;
   public int d;
   public int e;
   public ArrayList<fd.a> a = new ArrayList<>();
   public boolean p = false;
   public ArrayList<String> n;
   public ArrayList<String> o;
   public int f;

   public fd(sc factory, ClassLoader loader) {
   }

   /**
    * Each op copies b, c, d and e at the moment it is added. Later changes to them affect only ops
    * added afterwards.
    */
   public void b(fd.a op) {
      this.a.add(op);
      op.c = this.b;
      op.d = this.c;
      op.e = this.d;
      op.f = this.e;
   }

   public fd c(String name) {
      // h starts true. While it stays true, c sets g and records the name. Otherwise c throws.
      if (this.h) {
         this.g = true;
         this.i = name;
         return this;
      } else {
         throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
      }
   }

   public fd h(int containerViewId, Fragment fragment, String tag) {
      // A zero container id is rejected, and any other id goes to g with command 2.
      if (containerViewId != 0) {
         this.g(containerViewId, fragment, tag, 2);
         return this;
      } else {
         throw new IllegalArgumentException("Must use non-zero containerViewId");
      }
   }

   public abstract void g(int containerViewId, Fragment fragment, String tag, int command);

   public abstract int d();

   public abstract void e();

   public abstract void f();

   public abstract fd i(Fragment fragment, Lifecycle.State state);

   public static final class a {
      public int a;
      public int c;
      public int d;
      public Fragment b;
      public Lifecycle.State h;
      public Lifecycle.State g;
      public int e;
      public int f;

      public a() {
      }

      public a(int command, Fragment fragment) {
         this.a = command;
         this.b = fragment;
         // Without an explicit state, both g and h start as RESUMED.
         Lifecycle.State state = Lifecycle.State.RESUMED;
         this.g = state;
         this.h = state;
      }

      public a(int command, Fragment fragment, Lifecycle.State state) {
         this.a = command;
         this.b = fragment;
         // g takes the fragment's current mMaxState and h takes the given state.
         this.g = fragment.mMaxState;
         this.h = state;
      }
   }
}
