<!DOCTYPE html>
<html>
<head>
	<meta charset="UTF-8">
	<title>Valsatra UI</title>
</head>
<body>
	<h1>Valsatra UI</h1>
	<p />
	<pre>${ftlFile!}</pre>
</body>
</html>
