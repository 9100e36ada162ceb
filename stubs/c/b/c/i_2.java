// Stand-in for androidx.appcompat.app.AppCompatActivity under its obfuscated name c.b.c.i_2.
package c.b.c;

import androidx.appcompat.app.AppCompatActivity;

public class i_2 extends AppCompatActivity {
}
