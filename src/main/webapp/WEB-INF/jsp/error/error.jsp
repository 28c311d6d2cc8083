<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>错误</title></head>
<body><p>${errMsg}</p></body>
</html>
