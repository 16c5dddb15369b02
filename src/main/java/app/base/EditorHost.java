package app.base;

import androidx.appcompat.app.AppCompatActivity;

/** The base activity of the app's screens (the shrunk AppCompatActivity they all extend). */
public class EditorHost extends AppCompatActivity {
}
