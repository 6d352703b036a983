#!/usr/bin/env python3
"""Stand-in for the portals server, which can't be had here (loopback only).

GET  /api/v1/providers                    answers the JSON list of providers read from PROVIDERS
                                          (500 when the file can't be read or parsed)
POST /api/v1/app_users/send-statistics    records the form it receives, one JSON line each, in
                                          --record (standard output by default), and answers {}

Usage: portals_server.py PROVIDERS [--port 8080] [--record FILE]
--port 0 takes a free port. The port is printed once the server listens.
"""
import argparse
import json
import sys
import urllib.parse
from http.server import BaseHTTPRequestHandler, HTTPServer

PROVIDERS_PATH = "/api/v1/providers"
STATISTICS_PATH = "/api/v1/app_users/send-statistics"


class Handler(BaseHTTPRequestHandler):

    def answer(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        if self.path != PROVIDERS_PATH:
            return self.answer(404, {"error": "not found"})
        try:
            with open(self.server.args.providers) as f:
                providers = json.load(f)
        except (OSError, ValueError) as e:
            return self.answer(500, {"error": str(e)})
        self.answer(200, providers)

    def do_POST(self):
        if self.path != STATISTICS_PATH:
            return self.answer(404, {"error": "not found"})
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        form = {k: v[0] for k, v in urllib.parse.parse_qs(body, keep_blank_values=True).items()}
        line = json.dumps(form) + "\n"
        if self.server.args.record:
            with open(self.server.args.record, "a") as f:
                f.write(line)
        else:
            sys.stdout.write(line)
            sys.stdout.flush()
        self.answer(200, {})


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the portals server.")
    parser.add_argument("providers", help="JSON file with the list of providers")
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--record", help="file that receives the send-statistics forms")
    args = parser.parse_args()
    server = HTTPServer(("127.0.0.1", args.port), Handler)
    server.args = args
    print(server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
