package app.ads.listener

import f.f.b.b.a.s_2

class DefaultAdListener : s_2.a() {
}
