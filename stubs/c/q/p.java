// Stand-in for androidx.lifecycle.MutableLiveData under its obfuscated name c.q.p.
package c.q;

import androidx.lifecycle.MutableLiveData;

public class p<T> extends MutableLiveData<T> {
}
