package app.ads

import android.graphics.drawable.Drawable
import f.d.a.l.a
import f.d.a.l.u.r_2
import f.d.a.p.d
import f.d.a.p.h.h

class ImageLoadListener : d<Drawable> {
    override fun a(
        resource: Drawable?,
        model: Any,
        target: h<Drawable?>,
        dataSource: a,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun b(
        e: r_2?,
        model: Any,
        target: h<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
