// Stand-in for the source observer of androidx.lifecycle.Transformations.map (c.q.v): each source value
// goes through the function into the result.
package c.q;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class v<X, Y> implements Observer<X> {
    private final Function<X, Y> mapFunction;
    private final MediatorLiveData<Y> result;

    public v(Function<X, Y> mapFunction, MediatorLiveData<Y> result) {
        this.mapFunction = mapFunction;
        this.result = result;
    }

    @Override
    public void onChanged(X x) {
        result.setValue(mapFunction.apply(x));
    }
}
