package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that hosts the app's fragments.
 */
public abstract class FragmentHost extends AppCompatActivity {
}
