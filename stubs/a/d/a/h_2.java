// Stand-in for com.bumptech.glide.RequestBuilder (obfuscated a.d.a.h_2): G/H = load(model), A_2/K = apply,
// N = centerCrop, z = addListener, F = into(ImageView), D = into(Target). Fields: H the model, K model set,
// I listeners.
// Loads a file path, file/content Uri or http(s) URL on a worker thread with BitmapFactory,
// applies the options plainly (scale step, then the other transformations) and hands the result to the
// view or target on the main thread.
package a.d.a;

import a.d.a.m.s;
import a.d.a.m.w.c.j_2;
import a.d.a.m.w.c.l;
import a.d.a.q.a_2;
import a.d.a.q.d_2;
import a.d.a.q.h.g_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class h_2<TranscodeType> extends a_2<h_2<TranscodeType>> {
    public Object H;
    public boolean K;
    public List<d_2> I;
    public final c_2 glide;
    public final i_2 requestManager;
    public final Class<TranscodeType> transcodeClass;
    public final Context context;

    public h_2(c_2 glide, i_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        if (requestManager != null && requestManager.requestOptions != null) {
            a(requestManager.requestOptions);
        }
    }

    public h_2 A_2(a_2 options) {
        super.a(options);
        return this;
    }

    /** apply, keeping the builder type */
    public h_2 K(a_2 options) {
        return A_2(options);
    }

    /** centerCrop, keeping the builder type */
    public h_2 N() {
        w(l.b, new j_2());
        A = true;
        return this;
    }

    public h_2 G(Object model) {
        H = model;
        K = true;
        return this;
    }

    public h_2 H(String model) {
        return G(model);
    }

    public h_2 z(d_2 listener) {
        if (listener != null) {
            if (I == null) {
                I = new ArrayList<>();
            }
            I.add(listener);
        }
        return this;
    }

    @Override
    public h_2 c_5() {
        h_2 copy = (h_2) super.c_5();
        if (I != null) {
            copy.I = new ArrayList<>(I);
        }
        return copy;
    }

    public void F(ImageView view) {
        Object token = new Object();
        glide.latestRequests.put(view, token);
        if (H == null || H instanceof Integer) {
            // a drawable id (png or xml) is shown as it is
            view.setImageDrawable(H == null ? null : context.getDrawable((Integer) H));
            return;
        }
        start(view.getWidth(), view.getHeight(), resource -> {
            if (glide.latestRequests.get(view) == token && resource != null) {
                view.setImageBitmap(resource);
            }
        });
    }

    public void D(g_2 target) {
        start(0, 0, resource -> {
            if (resource != null) {
                target.c(Bitmap.class.equals(transcodeClass) ? resource
                        : new BitmapDrawable(context.getResources(), resource), null);
            }
        });
    }

    private interface Delivery {
        void deliver(Bitmap resource);
    }

    private void start(int viewWidth, int viewHeight, Delivery delivery) {
        final Object model = H;
        final int width = overrideWidth > 0 ? overrideWidth : viewWidth;
        final int height = overrideWidth > 0 ? overrideHeight : viewHeight;
        glide.executor.execute(() -> {
            Bitmap result = null;
            Exception error = null;
            try {
                result = decode(model);
                if (result == null) {
                    throw new IOException("cannot decode " + model);
                }
                if (scale != null) {
                    result = scale.transform(result, width, height);
                }
                for (s transformation : transforms) {
                    result = transformation.transform(result, width, height);
                }
            } catch (Exception e) {
                error = e;
                result = null;
            }
            final Bitmap resource = result;
            final Exception failure = error;
            glide.mainHandler.post(() -> {
                if (I != null) {
                    for (d_2 listener : I) {
                        if (failure != null ? listener.onLoadFailed(failure, model) : listener.onResourceReady(resource, model)) {
                            return;
                        }
                    }
                }
                delivery.deliver(resource);
            });
        });
    }

    private Bitmap decode(Object model) throws IOException {
        if (model instanceof File) {
            return BitmapFactory.decodeFile(((File) model).getAbsolutePath());
        }
        String text = model.toString();
        Uri uri = Uri.parse(text);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(text).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        }
        if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
        return BitmapFactory.decodeFile("file".equals(scheme) ? uri.getPath() : text);
    }
}
