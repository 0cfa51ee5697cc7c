"""Stand-in for the channels API and the public-IP service the app calls.

POST /api/applications/details with the form fields id, auth_token and build_no answers the
DataModel of the JSON data file; a missing field answers 400. GET /ip/ answers the caller's
address as text. Anything else answers 404.

Usage: python3 stubs/server/server.py --port N --data FILE (port 0 takes any free port).
"""
import argparse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

FIELDS = ("id", "auth_token", "build_no")


class Handler(BaseHTTPRequestHandler):
    data = b""

    def do_POST(self):
        if urlsplit(self.path).path != "/api/applications/details":
            return self.answer(404, "text/plain", b"not found")
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        form = parse_qs(body, keep_blank_values=True)
        if any(field not in form for field in FIELDS):
            return self.answer(400, "text/plain", b"id, auth_token and build_no are required")
        self.answer(200, "application/json", self.data)

    def do_GET(self):
        if urlsplit(self.path).path != "/ip/":
            return self.answer(404, "text/plain", b"not found")
        self.answer(200, "text/plain", self.client_address[0].encode("utf-8"))

    def answer(self, status, content_type, body):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, required=True)
    parser.add_argument("--data", required=True)
    args = parser.parse_args()
    with open(args.data, "rb") as file:
        Handler.data = file.read()
    server = ThreadingHTTPServer(("localhost", args.port), Handler)
    print("listening on %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
