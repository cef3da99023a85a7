#!/usr/bin/env python3
"""钉钉开放平台(oapi)的本地替身，仅供开发与测试使用，不是钉钉服务。

只实现 DingDingServiceImpl 用到的六个接口：gettoken、auth/scopes、department/list、
user/listbypage、user/get、user/getuserinfo，应答字段与 alibaba-dingtalk-service-sdk 的响应类一致。
通讯录（应用凭证、授权部门、部门、用户及免登码）取自同目录的 directory.json。
用法：python3 stubs/dingtalk/dingtalk_stub.py PORT
"""
import json
import os
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "directory.json"), encoding="utf-8") as f:
    DATA = json.load(f)
TOKENS = set()


def children(dept_id, recursive):
    """部门的下级部门；recursive 时含全部后代"""
    res = []
    for d in DATA["departments"]:
        if d["parentid"] == dept_id:
            res.append(d)
            if recursive:
                res.extend(children(d["id"], True))
    return res


def user_json(u):
    return {"userid": u["userid"], "name": u["name"], "jobnumber": u["jobnumber"],
            "department": u["department"], "active": True}


def gettoken(q):
    if q.get("appkey") != DATA["appkey"] or q.get("appsecret") != DATA["appsecret"]:
        return {"errcode": 40089, "errmsg": "不合法的corpid或corpsecret"}
    token = secrets.token_hex(16)
    TOKENS.add(token)
    return {"errcode": 0, "errmsg": "ok", "access_token": token, "expires_in": 7200}


def auth_scopes(q):
    return {"errcode": 0, "errmsg": "ok", "auth_user_field": ["name", "jobnumber"], "condition_field": [],
            "auth_org_scopes": {"authed_dept": DATA["authedDept"], "authed_user": []}}


def department_list(q):
    try:
        dept_id = int(q.get("id", "1"))
    except ValueError:
        return {"errcode": 60003, "errmsg": "部门不存在"}
    if not any(d["id"] == dept_id for d in DATA["departments"]):
        return {"errcode": 60003, "errmsg": "部门不存在"}
    depts = children(dept_id, q.get("fetch_child") == "true")
    return {"errcode": 0, "errmsg": "ok", "department": [
        {"id": d["id"], "name": d["name"], "parentid": d["parentid"]} for d in depts]}


def user_listbypage(q):
    try:
        dept_id, offset, size = int(q["department_id"]), int(q["offset"]), int(q["size"])
    except (KeyError, ValueError):
        return {"errcode": 40035, "errmsg": "缺少参数 department_id、offset 或 size"}
    if size < 1 or size > 100:
        return {"errcode": 40035, "errmsg": "size 取值 1-100"}
    users = [u for u in DATA["users"] if dept_id in u["department"]]
    page = users[offset:offset + size]
    return {"errcode": 0, "errmsg": "ok", "hasMore": offset + size < len(users),
            "userlist": [user_json(u) for u in page]}


def user_get(q):
    for u in DATA["users"]:
        if u["userid"] == q.get("userid"):
            return dict(user_json(u), errcode=0, errmsg="ok")
    return {"errcode": 60121, "errmsg": "找不到该用户"}


def user_getuserinfo(q):
    for u in DATA["users"]:
        if q.get("code") and u["code"] == q.get("code"):
            return {"errcode": 0, "errmsg": "ok", "userid": u["userid"], "is_sys": False, "sys_level": "0"}
    return {"errcode": 40078, "errmsg": "不存在的临时授权码"}


ROUTES = {"/auth/scopes": auth_scopes, "/department/list": department_list, "/user/listbypage": user_listbypage,
          "/user/get": user_get, "/user/getuserinfo": user_getuserinfo}


class Handler(BaseHTTPRequestHandler):
    def answer(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if self.command == "POST":
            body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
            q.update({k: v[0] for k, v in parse_qs(body).items()})
        if url.path == "/gettoken":
            res = gettoken(q)
        elif url.path in ROUTES:
            res = ROUTES[url.path](q) if q.get("access_token") in TOKENS else {"errcode": 40014, "errmsg": "不合法的access_token"}
        else:
            self.send_error(404)
            return
        data = json.dumps(res, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = answer


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("DingTalk stand-in listening on port %s" % sys.argv[1], flush=True)
    server.serve_forever()
