#!/usr/bin/env python3
"""Stand-in back end for the 3D ME app (com.soltatix.tdwow): every URL the app's managers call,
answered from in-memory state seeded from stubs/seed.json. Python 3.11 standard library only.
Answers are JSON {"retCode","retDesc","data"}; routes match on the path only (any Host).
Env: STUB_PORT (8080), STUB_SEED (stubs/seed.json)."""
import base64, hashlib, hmac, io, json, os, re, secrets, sys, threading, time, traceback, zipfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlsplit

PORT = int(os.environ.get("STUB_PORT", "8080"))
SEED = os.environ.get("STUB_SEED", os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"))
FILES, IMG = "http://api.example:8080/files/portrait/", "http://images.example:8080/files/img/"
WX_APPID, WX_MCH, WX_KEY = "WECHAT_APP_ID_PLACEHOLDER", "1900000109", "stub-wechat-key"
ALI_PARTNER, ALI_KEY = "2088000000000000", b"stub-alipay-key"
LOCK = threading.RLock()
DB = {}


def log(*a):
    print(time.strftime("%H:%M:%S"), *a, flush=True)


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


class Fail(Exception):
    def __init__(self, desc, code="400"):
        self.code, self.desc = code, desc


def load(path):
    s = json.load(open(path, encoding="utf-8"))
    DB.update(users={u["id_user"]: dict(u, device_token="", device_type=0) for u in s["users"]}, tokens={},
              codes={}, friends={frozenset(f): now() for f in s["friends"]}, exp=s["experience"],
              portraits=s["portraits"], addresses=s["addresses"], cities=s["cities"], stores=s["stores"],
              goods=s["goods"], details={}, orders=[], seq=[100], last_print={})
    for g in DB["goods"]:
        for d in g["details"]:
            DB["details"][d[0]] = g
    for o in s["orders"]:
        make_order(DB["users"][o["id_user"]], o["items"], o.get("id_address", ""), o.get("id_store", ""), o)


def nid():
    DB["seq"][0] += 1
    return str(DB["seq"][0])


# ---------- shaping ----------
def product(p):
    z, pid = p.get("ptype") == "Z", p["id"]
    return {"id_portrait": pid, "id_order": "", "id_user": p.get("owner", ""), "id_admin": "" if p.get("owner") else "1",
            "title": p["title"], "ptype": p.get("ptype", "P"), "istruing": p.get("istruing", 1),
            "description": p.get("description", p["title"]), "portrait_url": IMG + pid + ".png",
            "portrait_pre_url": IMG + pid + "_pre.png", "unity_portrait_url": "" if z else FILES + pid + ".zip",
            "pod_portrait_url": "", "date_state": "1", "create_time": p.get("create_time", "2017-06-01 10:00:00"),
            "parent_id": p.get("parent_id", "")}


def userinfo(u):
    return {"id_user": u["id_user"], "mobile": u["mobile"], "password": "", "device_token": u["device_token"],
            "device_type": u["device_type"], "avatar_image_url": IMG + "u" + u["id_user"] + ".png",
            "dete_state": "1", "create_time": u["create_time"], "pickname": u["pickname"]}


def contact(u, me, sent=None):
    since = DB["friends"].get(frozenset((me["id_user"], u["id_user"])))
    return {"id_user": u["id_user"], "mobile": sent or u["mobile"], "pickname": u["pickname"],
            "avatar_image_url": IMG + "u" + u["id_user"] + ".png", "isfriend": 1 if since else 0,
            "create_time": since or ""}


def goodsinfo(g):
    t = 0 if g["kind"] == "print" else 1
    return {"goods": {"id_goods": g["id_goods"], "goods_title": g["goods_title"], "goods_desc_image_url":
                      IMG + g["id_goods"] + ".png", "goods_icon": IMG + g["id_goods"] + "_icon.png", "date_state": "1"},
            "goodsproperty": g["property"],
            "goodsdetail": [{"id_goods_detail": i, "id_goods": g["id_goods"], "description": desc,
                             "properties": g["property"] + ":" + val, "price": price, "goods_url": "",
                             "date_state": "1", "goods_type": t, "ismust": must}
                            for i, desc, val, price, must in g["details"]]}


def detail(did):
    return next(d for d in DB["details"][did]["details"] if d[0] == did)


def page(items, n, size, empty206=False):
    n, size = max(int(n), 1), max(int(size), 1)
    part = items[(n - 1) * size:n * size]
    r = {"data": part, "page": {"currentPage": n, "totalPage": -(-len(items) // size), "totalRecord": len(items),
                                "pageSize": size}}
    if not part and empty206:
        r.update(retCode="206", retDesc="暂无数据")
    return r


# ---------- request helpers ----------
class Req:
    def __init__(self, params, token, match):
        self.params, self.token, self.m = params, token, match
        wk = self.get("wanqiangKey")
        try:
            self.key = json.loads(wk) if wk.startswith("{") else {}
        except ValueError:
            self.key = {}

    def get(self, name):
        v = self.params.get(name)
        if v:
            return v[-1].strip()
        v = getattr(self, "key", {}).get(name)
        return "" if v is None or isinstance(v, list) else str(v).strip()

    def getlist(self, name):  # JSON list in wanqiangKey, "[a, b]", "a,b" or repeated fields
        if isinstance(self.key.get(name), list):
            return [str(x).strip() for x in self.key[name] if str(x).strip()]
        out = []
        for v in self.params.get(name, []) + self.params.get(name + "[]", []):
            out += [x.strip("\"' ") for x in re.split(r"[,;\s]+", v.strip().strip("[]")) if x.strip("\"' ")]
        return out

    def user(self):
        u = DB["tokens"].get(self.token or "")
        if not u:
            raise Fail("未登录或登录已过期", "204")
        return u


def norm(m):
    m = re.sub(r"\D", "", m or "")
    return m[2:] if len(m) == 13 and m.startswith("86") else m


def by_mobile(m):
    m = norm(m)
    return next((u for u in DB["users"].values() if u["mobile"] == m), None)


def check_code(mobile, code):
    c = DB["codes"].get(mobile)
    if not c:
        raise Fail("请先获取验证码")
    if time.time() > c["exp"]:
        raise Fail("验证码已过期，请重新获取")
    if c["tries"] >= 5:
        raise Fail("验证码错误次数过多，请重新获取")
    if code != c["code"]:
        c["tries"] += 1
        raise Fail("验证码错误")
    del DB["codes"][mobile]


def need_mobile(r):
    m = r.get("mobile")
    if not re.fullmatch(r"1\d{10}", m):
        raise Fail("请输入正确的手机号")
    return m


# ---------- session ----------
def send_code(r):
    m = need_mobile(r)
    code = "%06d" % secrets.randbelow(10 ** 6)
    DB["codes"][m] = {"code": code, "exp": time.time() + 600, "tries": 0}
    log("SMS to %s: %s" % (m, code))
    return {"retDesc": "验证码已发送"}


def register(r):
    m, pw = need_mobile(r), r.get("password").lower()
    if by_mobile(m):
        raise Fail("该手机号已注册")
    if not pw:
        raise Fail("请输入密码")
    check_code(m, r.get("smscode"))
    uid = nid()
    DB["users"][uid] = {"id_user": uid, "mobile": m, "password": pw, "pickname": r.get("pickname") or "用户" + m[-4:],
                        "create_time": now(), "device_token": r.get("device_token"), "device_type": 0}
    return {"retDesc": "注册成功"}


def modify_pass(r):
    new = (r.get("newpassword") or r.get("password")).lower()
    if r.get("smscode"):  # forgot password: phone + SMS code
        u = by_mobile(need_mobile(r))
        if not u:
            raise Fail("该手机号尚未注册")
        if not new:
            raise Fail("请输入新密码")
        check_code(u["mobile"], r.get("smscode"))
        keep = None
    else:  # logged in: old password + newpassword
        u = r.user()
        if r.get("password").lower() != u["password"] or not r.get("newpassword"):
            raise Fail("原密码错误")
        new, keep = r.get("newpassword").lower(), r.token
    u["password"] = new
    for t in [t for t, v in DB["tokens"].items() if v is u and t != keep]:
        del DB["tokens"][t]
    return {"retDesc": "密码修改成功"}


def login(r):
    u = by_mobile(r.get("mobile"))
    if not u or not r.get("password") or r.get("password").lower() != u["password"]:
        raise Fail("手机号或密码错误")
    if r.get("device_token"):
        u["device_token"] = r.get("device_token")
    if r.get("device_type").isdigit():
        u["device_type"] = int(r.get("device_type"))
    tok = secrets.token_hex(16)
    DB["tokens"][tok] = u
    return {"retDesc": "登录成功", "data": {"token": tok, "userinfo": userinfo(u)}}


# ---------- portraits ----------
def experience(r):
    parent = r.get("parent_id")
    if parent and not any(p["id"] == parent and p.get("ptype") == "Z" for p in DB["exp"]):
        raise Fail("专辑不存在")
    return page([product(p) for p in DB["exp"] if p.get("parent_id", "") == parent], r.m[1], r.m[2])


def owned(uid):
    return [product(p) for p in DB["portraits"] if p["owner"] == uid]


def my_portraits(r):
    return page(owned(r.user()["id_user"]), r.m[1], r.m[2], True)


def friend_ids(uid):
    return [x for f in DB["friends"] for x in f if uid in f and x != uid]


def friend_portraits(r):
    me, fid = r.user()["id_user"], r.get("id_friend")
    ids = friend_ids(me)
    if fid and fid not in ids:
        raise Fail("对方不是您的好友", "500")
    return page([p for i in ([fid] if fid else ids) for p in owned(i)], r.m[1], r.m[2], True)


# ---------- addresses ----------
def my_addresses(uid):
    return sorted((dict(a, date_state="1", create_time=a.get("create_time", "2017-06-01 10:00:00"))
                   for a in DB["addresses"] if a["id_user"] == uid), key=lambda a: -a["isdefault"])


def query_address(r):
    a = my_addresses(r.user()["id_user"])
    return {"data": a} if a else {"retCode": "206", "retDesc": "暂无地址", "data": []}


def add_address(r):
    uid = r.user()["id_user"]
    f = {k: r.get(k) for k in ("receiver", "receiver_phone", "province", "city", "district", "street")}
    if not all(f[k] for k in ("receiver", "receiver_phone", "street")):
        raise Fail("请填写完整的收货信息")
    if not re.fullmatch(r"1\d{10}", f["receiver_phone"]):
        raise Fail("收货人手机号格式不正确")
    mine = [a for a in DB["addresses"] if a["id_user"] == uid]
    default = 1 if r.get("isdefault") in ("1", "true") or not mine else 0
    if default:
        for a in mine:
            a["isdefault"] = 0
    a = dict(f, id_address="a" + nid(), id_user=uid, isdefault=default, create_time=now())
    DB["addresses"].append(a)
    return {"retDesc": "添加成功", "data": dict(a, date_state="1")}


# ---------- friends ----------
def friend_list(r):
    me = r.user()
    fr = [contact(DB["users"][i], me) for i in friend_ids(me["id_user"])]
    return {"data": fr} if fr else {"retCode": "206", "retDesc": "暂无好友", "data": []}


def regcase(r):
    me, out, seen = r.user(), [], set()
    for m in r.getlist("mobiles"):
        u = by_mobile(m)
        if u and u is not me and m not in seen:
            seen.add(m)
            out.append(contact(u, me, m))
    return {"data": out} if out else {"retCode": "206", "retDesc": "通讯录中暂无已注册的好友", "data": []}


def friend_add(r):
    me, out = r.user(), []
    ms = r.getlist("mobiles") or r.getlist("mobile")
    if not ms:
        raise Fail("请选择要添加的好友")
    for m in ms:
        u = by_mobile(m)
        if u and u is not me:
            DB["friends"].setdefault(frozenset((me["id_user"], u["id_user"])), now())
            out.append(contact(u, me, m))
    if not out:
        raise Fail("该用户尚未注册3D ME")
    return {"retDesc": "添加成功", "data": out}


def friend_delete(r):
    me = r.user()
    ids = r.getlist("id_friend") + [u["id_user"] for m in r.getlist("mobiles") + r.getlist("mobile")
                                    for u in [by_mobile(m)] if u]
    keys = [k for k in (frozenset((me["id_user"], i)) for i in ids) if k in DB["friends"]]
    if not keys:
        raise Fail("对方不是您的好友")
    for k in keys:
        del DB["friends"][k]
    return {"retDesc": "删除成功", "data": [contact(DB["users"][i], me) for i in friend_ids(me["id_user"])]}


# ---------- stores, goods, orders ----------
def city_list(r):
    return {"data": DB["cities"]}


def store_list(r):
    s = [dict(x, img_url=IMG + x["id_store"] + ".png", date_state="1", create_time="2017-06-01 10:00:00")
         for x in DB["stores"] if x["city_code"] == r.m[1]]
    return {"data": s} if s else {"retCode": "206", "retDesc": "该城市暂无门店", "data": []}


def visible(uid, pid):
    if any(p["id"] == pid and p.get("ptype") != "Z" for p in DB["exp"]):
        return True
    return any(p["id"] == pid and p["owner"] in [uid] + friend_ids(uid) for p in DB["portraits"])


def goods(kind):
    def h(r):
        u = r.user()
        if kind == "print":
            pid = r.get("id_portrait")
            if not pid or not visible(u["id_user"], pid):
                raise Fail("人像不存在")
            DB["last_print"][u["id_user"]] = pid
        return {"data": {"goodsdetails": [goodsinfo(g) for g in DB["goods"] if g["kind"] == kind],
                         "addresses": my_addresses(u["id_user"])}}
    return h


def make_order(u, ids, id_address, id_store, extra=None):
    uid = u["id_user"]
    if not ids:
        raise Fail("请选择商品")
    bad = [i for i in ids if i not in DB["details"]]
    if bad:
        raise Fail("商品不存在：" + ",".join(bad))
    kinds = {DB["details"][i]["kind"] for i in ids}
    if len(kinds) > 1:
        raise Fail("打印商品与扫描商品请分开下单")
    if all(detail(i)[4] for i in ids):
        raise Fail("请选择尺寸")
    ids = list(ids) + [d[0] for g in DB["goods"] if g["kind"] in kinds for d in g["details"]
                       if d[4] and d[0] not in ids]  # required (ismust) items are always charged
    addr = next((a for a in my_addresses(uid) if a["id_address"] == id_address), None)
    if id_address and not addr:
        raise Fail("收货地址不存在")
    if id_store and not any(s["id_store"] == id_store for s in DB["stores"]):
        raise Fail("门店不存在")
    if not addr and not id_store:
        raise Fail("请选择收货地址或门店")
    oid = time.strftime("%Y%m%d%H%M%S") + nid()
    counts = {i: ids.count(i) for i in dict.fromkeys(ids)}
    details = [{"id_order_detail": oid + "-%d" % n, "id_order": oid, "count": c, "goodsdetails": [
        {"id_goods_detail": i, "description": detail(i)[1], "price": detail(i)[3],
         "properties": DB["details"][i]["property"] + ":" + detail(i)[2]}]} for n, (i, c) in enumerate(counts.items(), 1)]
    o = {"id_order": oid, "id_user": uid, "create_time": now(), "address": addr, "id_store": id_store,
         "id_portrait": DB["last_print"].get(uid, "") if "print" in kinds else "", "orderdetail": details,
         "payment_amount": float(sum(detail(i)[3] * c for i, c in counts.items())), "payment_way": 0, "is_pay": 0}
    o.update({k: v for k, v in (extra or {}).items() if k in ("is_pay", "payment_way", "create_time")})
    DB["orders"].append(o)
    return o


def gen_order(r):
    o = make_order(r.user(), r.getlist("id_goods_detail"), r.get("id_address"), r.get("id_store"))
    log("order %s for user %s: %.2f" % (o["id_order"], o["id_user"], o["payment_amount"]))
    return {"retDesc": "下单成功", "data": o["id_order"]}


def order_query(r):
    uid = r.user()["id_user"]
    mine = sorted((o for o in reversed(DB["orders"]) if o["id_user"] == uid), key=lambda o: o["create_time"], reverse=True)
    return page(mine, r.m[1], r.m[2], True)


def find_order(uid, oid):
    o = next((o for o in DB["orders"] if o["id_order"] == oid and (uid is None or o["id_user"] == uid)), None)
    if not o:
        raise Fail("订单不存在")
    return o


def order_pay(r):
    o = find_order(r.user()["id_user"], r.get("id_order"))
    if o["is_pay"]:
        raise Fail("订单已支付，请勿重复支付")
    way, amount = r.get("payment_way"), "%.2f" % o["payment_amount"]
    subject = "3D ME订单" + o["id_order"]
    if way == "1":
        o.update(payment_way=1)
        info = ('partner="%s"&seller_id="%s"&out_trade_no="%s"&subject="%s"&body="%s"&total_fee="%s"'
                '&service="mobile.securitypay.pay"'
                '&payment_type="1"&_input_charset="utf-8"&it_b_pay="30m"'
                % (ALI_PARTNER, ALI_PARTNER, o["id_order"], subject, subject, amount))
        sign = base64.b64encode(hmac.new(ALI_KEY, info.encode(), hashlib.sha256).digest()).decode()
        return {"data": info + '&sign="%s"&sign_type="HMAC-SHA256"' % quote(sign, safe="")}
    if way == "2":
        m = {"appid": WX_APPID, "partnerid": WX_MCH, "prepayid": "wx" + time.strftime("%Y%m%d%H%M%S") +
             secrets.token_hex(8), "noncestr": secrets.token_hex(16), "timestamp": int(time.time())}
        o.update(payment_way=2)
        s = "&".join("%s=%s" % (k, v) for k, v in sorted(dict(m, package="Sign=WXPay").items()))
        m["paysign"] = hashlib.md5((s + "&key=" + WX_KEY).encode()).hexdigest().upper()
        return {"data": m}
    raise Fail("不支持的支付方式")


# ---------- files ----------
def all_products():
    return DB["exp"] + DB["portraits"]


def portrait_zip(r):
    p = next((p for p in all_products() if p["id"] == r.m[1] and p.get("ptype") != "Z"), None)
    if not p:
        return None
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w", zipfile.ZIP_DEFLATED) as z:
        z.writestr("manifest.json", json.dumps({"id_portrait": p["id"], "title": p["title"],
                                                "owner": p.get("owner", ""), "generated": now()}, ensure_ascii=False))
        v = "\n".join("v %d %d %d" % (x, y, w) for x in (0, 1) for y in (0, 1) for w in (0, 1))
        f = "f 1 2 4 3\nf 5 7 8 6\nf 1 5 6 2\nf 3 4 8 7\nf 1 3 7 5\nf 2 6 8 4"
        z.writestr(p["id"] + "/model.obj", "# placeholder model for %s\n%s\n%s\n" % (p["title"], v, f))
    return "application/zip", buf.getvalue()


A = r"/PLStatus/api/"
ROUTES = [(re.compile(p + "$"), f) for p, f in [
    (A + "user/sendCode", send_code), (A + "user/register", register), (A + "user/modifyPass", modify_pass),
    (A + "user/login", login), (A + r"user/protrait/experience/list/(-?\d+)/(\d+)", experience),
    (A + r"user/protrait/list/(-?\d+)/(\d+)", my_portraits), (A + r"user/friend/protrait/list/(-?\d+)/(\d+)", friend_portraits),
    (A + "user/queryaddress", query_address), (A + "user/addaddress", add_address),
    (r"/status/api/user/friend/regcase", regcase), (r"/status/api/user/friend/list", friend_list),
    (r"/status/api/user/friend/add", friend_add), (r"/status/api/user/friend/delete", friend_delete),
    (A + "store/city/list", city_list), (A + r"store/([^/]+)/list", store_list),
    (A + "goods/print", goods("print")), (A + "goods/scan", goods("scan")), (A + "sacanorder/save", gen_order),
    (A + r"order/query/(-?\d+)/(\d+)", order_query), (A + "order/pay", order_pay),
    (r"/files/portrait/([\w-]+)\.zip", portrait_zip)]]


class Handler(BaseHTTPRequestHandler):
    server_version = "PLStatusStub/1.0"

    def do_GET(self):
        self.handle_any()

    do_POST = do_GET

    def handle_any(self):
        u = urlsplit(self.path)
        params = parse_qs(u.query, keep_blank_values=True)
        n = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(n).decode("utf-8", "replace") if n else ""
        if body and "json" not in (self.headers.get("Content-Type") or ""):
            params.update(parse_qs(body, keep_blank_values=True))  # form wins over query
        route = next(((rx.match(u.path), f) for rx, f in ROUTES if rx.match(u.path)), None)
        tag = "%s %s%s" % (self.command, self.headers.get("Host", "-"), u.path)
        if not route:
            return self.send(404, "application/json", {"retCode": "404", "retDesc": "接口不存在"}, tag)
        try:
            with LOCK:
                out = route[1](Req(params, self.headers.get("token"), route[0]))
        except Fail as e:
            out = {"retCode": e.code, "retDesc": e.desc}
        except Exception:
            traceback.print_exc(file=sys.stdout)
            out = {"retCode": "500", "retDesc": "服务器内部错误"}
        if out is None:
            return self.send(404, "text/plain", b"not found", tag)
        if isinstance(out, tuple):
            return self.send(200, out[0], out[1], tag)
        self.send(200, "application/json;charset=UTF-8", dict({"retCode": "200", "retDesc": "成功"}, **out), tag)

    def send(self, status, ctype, payload, tag):
        if isinstance(payload, dict):
            log(tag, "->", payload["retCode"], payload["retDesc"])
            payload = json.dumps(payload, ensure_ascii=False).encode()
        else:
            log(tag, "->", status, ctype, len(payload), "bytes")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(payload)

    def log_message(self, *a):
        pass


if __name__ == "__main__":
    load(SEED)
    srv = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    srv.daemon_threads = True
    log("stub server on 127.0.0.1:%d, seed %s (%d users, %d products)" % (PORT, SEED, len(DB["users"]),
                                                                          len(all_products())))
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass
