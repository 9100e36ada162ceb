// Stand-in for androidx.lifecycle.MediatorLiveData under its obfuscated name c.q.n.
package c.q;

import androidx.lifecycle.MediatorLiveData;

public class n<T> extends MediatorLiveData<T> {
}
