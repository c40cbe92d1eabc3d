"""Stand-in for the news servers (www.events.example, posts.news.example, media.example), which
can't be reached here. It serves, on 127.0.0.1:80, what the app asks of them, from posts.json
and images/ beside it:
  .../categories.html                      '#' before each category of the posts
  /wp-json/posts?filter[category_name]=X   the JSON array of the posts in X
  any path ending in NAME.jpg              images/NAME.jpg
stubs/news/hosts points those host names here.
Usage: python3 server.py [COMMAND...]  - serves until stopped, or while COMMAND runs (exit code kept).
"""
import json, os, subprocess, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        image = os.path.join(HERE, "images", os.path.basename(url.path))
        with open(os.path.join(HERE, "posts.json")) as f:
            posts = json.load(f)
        if url.path.endswith("/categories.html"):
            categories = list(dict.fromkeys(post["category"] for post in posts))
            self.answer("text/html", "".join("#" + c for c in categories).encode())
        elif url.path == "/wp-json/posts":
            wanted = parse_qs(url.query).get("filter[category_name]", [None])[0]
            found = [{k: v for k, v in post.items() if k != "category"} for post in posts if post["category"] == wanted]
            self.answer("application/json", json.dumps(found).encode())
        elif url.path.endswith(".jpg") and os.path.isfile(image):
            with open(image, "rb") as f:
                self.answer("image/jpeg", f.read())
        else:
            self.send_error(404)

    def answer(self, kind, body):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", 80), Handler)
    if len(sys.argv) == 1:
        server.serve_forever()
    threading.Thread(target=server.serve_forever, daemon=True).start()
    sys.exit(subprocess.call(sys.argv[1:]))
