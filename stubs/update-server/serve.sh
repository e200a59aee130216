#!/usr/bin/env bash
# 替身（stand-in）：软件更新服务器。原来的更新服务器无法取得，这里用 Python 的 http.server
# 在本机 127.0.0.1:8765 上提供 www/ 文件夹：versionCode.txt（最新版本号）和 TiXingRuanJian403.apk（占位安装包）。
# 应用从 AndroidManifest.xml 的 meta-data "UpdateServer" 读取这个地址。
# 用法：bash stubs/update-server/serve.sh [端口]
cd "$(dirname "$0")/www" && exec python3 -m http.server "${1:-8765}" --bind 127.0.0.1
