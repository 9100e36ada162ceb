// Stand-in for the obfuscated name of org.greenrobot.eventbus.EventBus: hands every call on to
// the real default EventBus (b = getDefault, f = post, j = register, l = unregister).
package j.b.a;

import org.greenrobot.eventbus.EventBus;

public class c_2 {

    private static final c_2 DEFAULT = new c_2();

    public static c_2 b() {
        return DEFAULT;
    }

    public void f(Object event) {
        EventBus.getDefault().post(event);
    }

    public void j(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void l(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
