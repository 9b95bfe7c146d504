#!/usr/bin/env python3
"""Stand-in for the app-list service the app fetches (OurApplicationActivity names a placeholder
host, catalog.example): serves the list from a local data file, plus the icon files beside it.

Usage: python3 server.py <data-file> [port]      (port defaults to 8080; listens on 127.0.0.1)

The data file is tab-separated, one app a line: name, store URL, icon file name (a file in the
data file's folder). Blank lines and lines starting with # are skipped. It is read on each
request, so edits show up without a restart.

  GET /video/ApplictionList.php  ->  {"app_list":[{"appliction_name":..,"appliction_url":..,
                                      "appliction_icon":"http://<host>/icons/<file>"}, ...]}
  GET /icons/<file>              ->  that icon file (one the data file names) from its folder

Point the app at it with the shared preference app_list_url, e.g.
http://127.0.0.1:8080/video/ApplictionList.php (from an emulator, use 10.0.2.2 for the host).
"""

import json
import mimetypes
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import quote, unquote, urlsplit

LIST_PATH = "/video/ApplictionList.php"
ICON_PREFIX = "/icons/"


def read_apps(data_file):
    """Returns (name, url, icon) for each app line of the data file."""
    apps = []
    with open(data_file, encoding="utf-8") as f:
        for number, line in enumerate(f, 1):
            line = line.rstrip("\r\n")
            if not line.strip() or line.lstrip().startswith("#"):
                continue
            fields = line.split("\t")
            if len(fields) != 3:
                raise ValueError(f"{data_file}:{number}: expected 3 tab-separated fields")
            apps.append(tuple(field.strip() for field in fields))
    return apps


class Handler(BaseHTTPRequestHandler):
    data_file = None

    def do_GET(self):
        path = unquote(urlsplit(self.path).path)
        if path == LIST_PATH:
            self.send_list()
        elif path.startswith(ICON_PREFIX):
            self.send_icon(path[len(ICON_PREFIX):])
        else:
            self.send_error(404)

    def do_POST(self):
        # The app may post its request; the body is read and ignored.
        self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if unquote(urlsplit(self.path).path) == LIST_PATH:
            self.send_list()
        else:
            self.send_error(404)

    def send_list(self):
        try:
            apps = read_apps(self.data_file)
        except (OSError, ValueError) as e:
            self.send_error(500, str(e))
            return
        host = self.headers.get("Host") or "%s:%d" % self.server.server_address[:2]
        body = json.dumps({"app_list": [
            {"appliction_name": name,
             "appliction_url": url,
             "appliction_icon": f"http://{host}{ICON_PREFIX}{quote(icon)}"}
            for name, url, icon in apps]}).encode("utf-8")
        self.send_body(body, "application/json; charset=utf-8")

    def send_icon(self, name):
        # Only the icon files the data file names, from its own folder.
        try:
            icons = {icon for _, _, icon in read_apps(self.data_file)}
            if name not in icons or name != os.path.basename(name):
                raise FileNotFoundError(name)
            folder = os.path.dirname(os.path.abspath(self.data_file))
            with open(os.path.join(folder, name), "rb") as f:
                body = f.read()
        except (OSError, ValueError):
            self.send_error(404)
            return
        self.send_body(body, mimetypes.guess_type(name)[0] or "application/octet-stream")

    def send_body(self, body, content_type):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def main(argv):
    if len(argv) not in (2, 3):
        sys.exit(f"usage: python3 {argv[0]} <data-file> [port]")
    Handler.data_file = argv[1]
    try:
        read_apps(Handler.data_file)  # fail early on a missing or malformed file
    except (OSError, ValueError) as e:
        sys.exit(f"cannot read the data file: {e}")
    port = int(argv[2]) if len(argv) == 3 else 8080
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(f"serving http://127.0.0.1:{server.server_address[1]}{LIST_PATH}", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main(sys.argv)
