// Stand-in for androidx.lifecycle.AndroidViewModel: a ViewModel that holds the Application.
package androidx.lifecycle;

import android.app.Application;

public class AndroidViewModel extends ViewModel {
    /** mApplication */
    public final Application b;

    public AndroidViewModel(Application application) {
        b = application;
    }
}
