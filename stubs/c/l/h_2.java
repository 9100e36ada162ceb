// Stand-in for androidx.databinding.Observable under its obfuscated name; a_2 is its
// OnPropertyChangedCallback, whose c(sender, id) is onPropertyChanged.
package c.l;

import androidx.databinding.Observable;

public interface h_2 extends Observable {

    abstract class a_2 extends Observable.OnPropertyChangedCallback {
        @Override
        public final void onPropertyChanged(Observable sender, int propertyId) {
            c((h_2) sender, propertyId);
        }

        public abstract void c(h_2 sender, int propertyId);
    }
}
