#!/usr/bin/env python3
"""Stand-in for the app's content server (api.example and media-api.example, not to be had here).

Serves content.json, the file beside it, on 127.0.0.1 port 80, since the app's URLs name no port:
POST getMovieCategories, getMovieVideo (the videos of the form field id; an unknown id has none),
getBanner and getMoreApps each answer {"data": [...]}, and GET image.png is the one image that the
data's image, banner and logo URLs point at. The hosts file beside it, handed to the JVM as
-Djdk.net.hosts.file, points both host names at this machine. Maven starts it before the tests.
"""
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "content.json"), encoding="utf-8") as fh:
    CONTENT = json.load(fh)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        form = parse_qs(body)
        name = self.path.strip("/")
        if name == "getMovieVideo":
            data = CONTENT["playlists"].get(form.get("id", [""])[0], [])
        elif name in ("getMovieCategories", "getBanner", "getMoreApps"):
            data = CONTENT[name]
        else:
            return self.send_error(404)
        self.answer("application/json", json.dumps({"data": data}).encode("utf-8"))

    def do_GET(self):
        if self.path != "/image.png":
            return self.send_error(404)
        with open(os.path.join(HERE, "image.png"), "rb") as fh:
            self.answer("image/png", fh.read())

    def log_message(self, format, *args):
        pass

    def answer(self, content_type, body):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(("127.0.0.1", 80), Handler).serve_forever()
