// Stand-in for androidx.lifecycle.AndroidViewModel under its obfuscated name c.q.a_2. `application` and
// `context` are the Application again, under the names its subclasses' callers read (StudioFragment,
// HomeActivity), as ApiViewModel offers them to the other view models.
package c.q;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class a_2 extends AndroidViewModel {
    public final Application application;
    public final Application context;

    public a_2(Application application) {
        super(application);
        this.application = application;
        context = application;
    }
}
